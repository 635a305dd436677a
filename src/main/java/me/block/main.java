package me.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import me.block.commands.freezecommand;
import me.block.commands.maincommand;
import me.block.commands.staffchat;
import me.block.commands.staffcommand;
import me.block.events.freeze;
import me.block.events.onjoin;
import me.block.events.onleave;
import me.block.events.staffchatevent;
import me.block.events.staffmodeclick;
import me.block.events.staffmodefood;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin entry point. Staff-mode state lives in static maps keyed by Player, which the command
 * and listener classes read and write.
 */
public class main extends JavaPlugin {

    //prefix
    public String prefix = getConfig().getString("prefix");

    //no perm
    public String noPerm = getConfig().getString("noPermission");

    //gamemode storage player is in
    public static HashMap<Player, GameMode> gmode = new HashMap<Player, GameMode>();

    //inventory storage
    public static HashMap<Player, ItemStack[]> inv = new HashMap<Player, ItemStack[]>();

    //armour storage
    public static HashMap<Player, ItemStack[]> armour = new HashMap<Player, ItemStack[]>();

    //food level storage
    public static HashMap<Player, Integer> food = new HashMap<Player, Integer>();

    //health storage
    public static HashMap<Player, Double> health = new HashMap<Player, Double>();

    //storage to see if player is in staff mode
    public static HashMap<Player, Boolean> toggled = new HashMap<Player, Boolean>();

    //storage to see if player is frozen list: Player : Staff member
    public static HashMap<Player, Player> frozen = new HashMap<Player, Player>();

    //storage to see if player has staff mode toggled
    private final Set<UUID> staffmoders = new HashSet<UUID>();

    //storage to see if player is using staff chat
    public ArrayList<Player> sc = new ArrayList<>();

    public void onEnable() {

        Logger l = getLogger();

        l.info("StaffMode has been enabled!");

        registerEvents();

        registerCommands();

        // copyDefaults(true) followed by saveConfig writes any keys missing from the data-folder
        // config.yml, using the defaults packaged in the jar.
        getConfig().options().copyDefaults(true);

        saveConfig();

    }

    public void onDisable() {

        Logger l = getLogger();

        l.info("StaffMode has been disabled!");

        //if plugin is unloaded and a staff member is still in staff mode their inv will return to normal
        for (Player p : Bukkit.getServer().getOnlinePlayers()) {
            // Boolean.TRUE.equals treats both a missing entry (null) and a finished session
            // (false) as not in staff mode, without unboxing null.
            if (Boolean.TRUE.equals(toggled.get(p))) {
                // Puts back the saved game mode, inventory and armour, then drops this player's
                // entries from those maps and from toggled.
                p.setGameMode(gmode.get(p));
                p.getInventory().setContents(inv.get(p));
                p.getInventory().setArmorContents(armour.get(p));
                gmode.remove(p);
                inv.remove(p);
                armour.remove(p);
                toggled.remove(p);
            }
        }

    }

    private void registerEvents() {
        PluginManager pl = getServer().getPluginManager();

        pl.registerEvents(new onjoin(this), this);
        pl.registerEvents(new staffchatevent(this), this);
        pl.registerEvents(new onleave(this), this);
        pl.registerEvents(new freeze(this), this);
        pl.registerEvents(new staffmodefood(this), this);
        pl.registerEvents(new staffmodeclick(this), this);
    }

    private void registerCommands() {

        // getCommand returns null for any name not declared in plugin.yml. Each of these must be
        // declared there, or setExecutor throws during enable.
        getCommand("staffchat").setExecutor(new staffchat(this));
        getCommand("staffm").setExecutor(new maincommand(this));
        getCommand("staffmode").setExecutor(new staffcommand(this));
        getCommand("freeze").setExecutor(new freezecommand(this));

    }

}
