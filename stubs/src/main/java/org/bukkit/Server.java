// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names, keeps the online players,
// runs their commands and events, and reads console lines that play the server's and the players' part.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final File pluginFolder;
    private final JavaPlugin plugin;

    // Loads and enables the plug-in whose plugin.yml is on the classpath; its data folder goes under pluginsFolder
    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder) throws ReflectiveOperationException {
        // Each new Server replaces the static one here, whereas Bukkit.setServer throws once a
        // server is already set.
        Bukkit.server = this;
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        pluginFolder = new File(pluginsFolder, (String) yml.get("name"));
        // Only command names are taken from plugin.yml; Bukkit also applies each command's
        // aliases, usage and permission entries.
        for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
            commands.put(name, new Command());
        }
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            try {
                if (!server.run(line)) {
                    return;
                }
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
        server.run("stop"); // the end of input shuts the server down too
    }

    public File getPluginFolder() {
        return pluginFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayer(String name) {
        // Only an exact name finds a player here; Bukkit's getPlayer also matches ignoring case
        // and by name prefix.
        return players.get(name);
    }

    // The plug-in's commands; /invsee is another plug-in's on a real server, answered here with the items
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        Command command = commands.get(words[0].toLowerCase());
        if (command != null) {
            // A false result from the executor comes back without the usage message that Bukkit
            // sends in that case.
            return command.execute(sender, words[0], args);
        }
        if (words[0].equals("invsee") && args.length == 1 && getPlayer(args[0]) != null) {
            sender.sendMessage(args[0] + "'s items: " + getPlayer(args[0]).getInventory());
            return true;
        }
        sender.sendMessage("Unknown command");
        return false;
    }

    // One console line; false once the server has stopped
    public boolean run(String line) {
        String[] words = line.trim().split(" ");
        Player p = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join":
                p = new Player(words[1], Arrays.asList(words).subList(2, words.length));
                players.put(words[1], p);
                call(new PlayerJoinEvent(p));
                break;
            case "quit":
                call(new PlayerQuitEvent(p));
                players.remove(words[1]);
                break;
            case "chat":
                String text = line.trim().split(" ", 3)[2];
                if (text.startsWith("/")) {
                    dispatchCommand(p, text.substring(1));
                } else if (!call(new AsyncPlayerChatEvent(p, text)).isCancelled()) {
                    // Every online player gets the line here; Bukkit sends it only to the event's
                    // recipients, which listeners can change.
                    for (Player to : players.values()) {
                        to.sendMessage("<" + p.getName() + "> " + text);
                    }
                }
                break;
            case "give":
                p.getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
                break;
            case "hold":
                p.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                break;
            case "rightclick":
                call(words.length > 2 ? new PlayerInteractEntityEvent(p, players.get(words[2]))
                        : new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
                break;
            case "click":
                int slot = Integer.parseInt(words[2]);
                if (!call(new InventoryClickEvent(p, slot)).isCancelled()) {
                    p.getInventory().setItem(slot, null);
                }
                break;
            case "move":
                Location from = p.getLocation();
                Location to = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4]), from.yaw, from.pitch);
                if (!call(new PlayerMoveEvent(p)).isCancelled()) {
                    p.teleport(to);
                }
                break;
            case "hunger":
                FoodLevelChangeEvent hunger = call(new FoodLevelChangeEvent(p, p.getFoodLevel() - 1));
                if (!hunger.isCancelled()) {
                    p.setFoodLevel(hunger.getFoodLevel());
                }
                break;
            case "info":
                System.out.println(p);
                break;
            case "stop":
                plugin.onDisable();
                return false;
            default:
                System.out.println("Unknown console line: " + line);
        }
        return true;
    }

    private <T extends Event> T call(T event) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            System.out.println(event.getClass().getSimpleName() + " cancelled");
        }
        return event;
    }
}
