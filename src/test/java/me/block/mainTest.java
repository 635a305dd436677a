/*
 * Runs the plug-in end to end inside the Server class. Each test gets a new server over a
 * temporary plugins folder and feeds it console lines such as join, chat, give, hold, rightclick,
 * click, move, hunger, quit and stop. It then checks what each Player received, along with game
 * mode, inventory, location, velocity and visibility. The Server constructor sets the static
 * server behind Bukkit, so Bukkit.getPlayer in join looks up the current test's server.
 */
package me.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static utils.utils_2.color;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class mainTest {

    /**
     * JUnit makes a new empty folder for each test, so the config.yml the plug-in writes, and any
     * edit a test makes to it, stays within that one test.
     */
    @TempDir
    File plugins;

    Server server;

    /**
     * The constructor loads and enables a new plug-in instance from plugin.yml, so each test
     * starts with no players online.
     */
    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins);
    }

    void run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
    }

    /**
     * The first word is the name and the rest are permissions, so "A op" grants every permission;
     * the lookup follows the join event, so listeners have already acted.
     */
    Player join(String nameAndPermissions) {
        run("join " + nameAndPermissions);
        return Bukkit.getPlayer(nameAndPermissions.split(" ")[0]);
    }

    /**
     * Throws IndexOutOfBoundsException for a player who has received nothing, since the index is
     * then -1.
     */
    static String last(Player p) {
        return p.received.get(p.received.size() - 1);
    }

    /**
     * Counts by substring, so both a prefixed staff-chat line and a plain "<A> hello" broadcast
     * match.
     */
    static long count(Player p, String text) {
        return p.received.stream().filter(m -> m.contains(text)).count();
    }

    // A joins with sm.toggle, a diamond in slot 0 and on the head, health 5 and food 3, then enters staff mode
    Player staffInStaffMode() {
        Player a = join("A sm.toggle");
        run("give A DIAMOND");
        a.getInventory().setArmorContents(new ItemStack[] {new ItemStack(Material.DIAMOND), null, null, null});
        // Health 5 and food 3 differ from the default 20, so later checks of 20 prove that staff
        // mode reset them.
        a.setHealth(5);
        a.setFoodLevel(3);
        run("chat A /staffmode");
        return a;
    }

    static void assertRestored(Player a) {
        assertEquals(GameMode.SURVIVAL, a.getGameMode());
        assertEquals(Material.DIAMOND, a.getInventory().getContents()[0].getType());
        assertEquals(Material.DIAMOND, a.getInventory().getArmorContents()[0].getType());
    }

    /**
     * Each command named in plugin.yml, sent by an op, must get a reply other than "Unknown
     * command", which is the Server's answer for unregistered names.
     */
    @Test
    void loadsFromPluginYmlAndWritesDefaultConfig() throws Exception {
        Player a = join("A op");
        for (String command : new String[] {"staffchat", "staffm", "staffmode", "freeze"}) {
            int before = a.received.size();
            server.run("chat A /" + command);
            assertTrue(a.received.size() > before, command);
            assertNotEquals("Unknown command", last(a), command);
        }
        String written = new String(Files.readAllBytes(new File(plugins, "StaffMode/config.yml").toPath()), "UTF-8");
        assertTrue(written.contains("staffmodefreezelore: '&7Right-click a player to freeze them'"), written);
    }

    @Test
    void staffModeSavesGivesNamedItemsHidesAndRestores() {
        Player b = join("B"), c = join("C sm.toggle");
        Player a = staffInStaffMode();
        assertEquals("[StaffMode] Staff mode enabled!", last(a));
        assertEquals(GameMode.CREATIVE, a.getGameMode());
        assertEquals(20.0, a.getHealth());
        assertEquals(20, a.getFoodLevel());
        assertNull(a.getInventory().getArmorContents()[0]);
        // Expected names and lore come from the bundled /config.yml passed through color; slots 0
        // to 3 must follow the order of keys and types.
        FileConfiguration config = new FileConfiguration(main.class.getResourceAsStream("/config.yml"));
        String[] keys = {"boost", "randomtp", "invcheck", "freeze"};
        Material[] types = {Material.BLAZE_ROD, Material.COMPASS, Material.BOOK, Material.PACKED_ICE};
        for (int i = 0; i < 4; i++) {
            ItemStack item = a.getInventory().getContents()[i];
            assertEquals(types[i], item.getType());
            assertEquals(color(config.getString("staffmode" + keys[i] + "name")), item.getItemMeta().getDisplayName());
            assertEquals(Arrays.asList(color(config.getString("staffmode" + keys[i] + "lore"))),
                    item.getItemMeta().getLore());
        }
        assertFalse(b.canSee(a));
        assertTrue(c.canSee(a));

        run("chat A /staffmode");
        assertEquals("[StaffMode] Staff mode disabled!", last(a));
        assertRestored(a);
        assertTrue(b.canSee(a));

        run("chat B /staffmode");
        assertEquals("[StaffMode] You do not have permission!", last(b));
        assertEquals(GameMode.SURVIVAL, b.getGameMode());
    }

    @Test
    void staffChatGoesToMembersOnceAndOtherChatToAll() {
        Player a = join("A sm.sc.toggle"), b = join("B sm.sc.toggle"), c = join("C");
        run("chat A /staffchat");
        // Staff chat replies carry the prefix twice, unlike staff mode's, so these exact strings
        // change together with the plug-in's messages.
        assertEquals("[StaffMode][StaffMode] Staff chat enabled!", last(a));
        run("chat B /staffchat", "chat A hello");
        assertEquals("[StaffMode][StaffMode] A : hello", last(b));
        // A count of 1 for each member shows A's line reached each of them once; an uncancelled
        // chat event would also broadcast "<A> hello", making the count 2 and reaching C.
        assertEquals(1, count(a, "hello"));
        assertEquals(1, count(b, "hello"));
        assertEquals(0, count(c, "hello"));

        run("chat C hi");
        assertEquals("<C> hi", last(a));
        assertEquals("<C> hi", last(c));

        run("chat A /staffchat");
        assertEquals("[StaffMode][StaffMode] Staff chat disabled!", last(a));
        run("chat C /staffchat");
        assertEquals("[StaffMode][StaffMode] You do not have permission!", last(c));
    }

    @Test
    void staffmListsAllowedCommandsAndReloadsEditedConfig() throws Exception {
        Player a = join("A op"), b = join("B sm.sc.toggle");
        run("chat A /staffm");
        // As an op, A gets both entries as the last two lines; B gets only /staffchat, and since
        // joining sent B nothing, that is B's whole received list.
        assertEquals(Arrays.asList("[StaffMode]/staffmode reload", "[StaffMode]/staffchat"),
                a.received.subList(a.received.size() - 2, a.received.size()));
        run("chat B /staffm");
        assertEquals(Arrays.asList("[StaffMode]/staffchat"), b.received);

        Path file = new File(plugins, "StaffMode/config.yml").toPath();
        // Changing the reload message in the written file lets the reply prove that the file
        // itself was read again.
        String edited = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("Config reloaded!", "Read again!");
        Files.write(file, edited.getBytes(StandardCharsets.UTF_8));
        run("chat A /staffm reload");
        assertEquals("[StaffMode]Read again!", last(a));
        StringBuilder console = new StringBuilder();
        // This sender keeps colour codes, unlike Player, which is why the check uses endsWith.
        server.dispatchCommand(new CommandSender() {
            public void sendMessage(String message) {
                console.append(message);
            }

            public boolean hasPermission(String name) {
                return true;
            }
        }, "staffm reload");
        assertTrue(console.toString().endsWith("Read again!"));
    }

    @Test
    void freezeStopsWalkingAndClicksUntilUnfrozen() {
        Player a = join("A sm.freeze"), b = join("B");
        run("chat A /freeze");
        assertEquals("[StaffMode] /freeze <player>", last(a));
        run("chat A /freeze Nobody");
        assertEquals("[StaffMode] Invalid Username!", last(a));
        run("chat B /freeze A");
        assertEquals("[StaffMode] You do not have permission!", last(b));

        run("chat A /freeze B");
        assertEquals("[StaffMode] Player Frozen!", last(a));
        assertEquals("[StaffMode] You have been frozen by a staff member!", last(b));
        // While B is frozen, the move, click and right-click are all cancelled: B stays at spawn
        // 0,64,0, and the diamond stays because Server clears a slot only on an uncancelled click.
        run("give B DIAMOND", "move B 5 64 5", "click B 0");
        // Built here rather than through run so that its cancelled flag can be read afterwards.
        PlayerInteractEvent rightClick = new PlayerInteractEvent(b, Action.RIGHT_CLICK_AIR);
        server.getPluginManager().callEvent(rightClick);
        assertTrue(rightClick.isCancelled());
        assertEquals("0.0,64.0,0.0", b.getLocation().toString());
        assertEquals("[0=DIAMOND]", b.getInventory().toString());

        run("chat A /freeze B");
        assertEquals("[StaffMode] Player Unfrozen!", last(a));
        run("move B 5 64 5");
        assertEquals("5.0,64.0,5.0", b.getLocation().toString());
    }

    @Test
    void joinSendsIpToEsJoinAndHidesOnlyStaffInStaffMode() {
        Player s = join("S sm.toggle es.join"), o = join("O");
        run("chat S /staffmode");
        // B and T join after S entered staff mode, so hiding has to happen on join too.
        Player b = join("B"), t = join("T sm.toggle");
        // S, with es.join, gets B's address, which Player fixes at loopback port 25565; O, without
        // it, must receive nothing at all.
        assertTrue(s.received.contains("[StaffMode][StaffMode] B's IP: localhost/127.0.0.1:25565"));
        assertTrue(o.received.isEmpty());
        assertFalse(b.canSee(s));
        assertTrue(b.canSee(o) && b.canSee(b) && t.canSee(s));
    }

    @Test
    void quitInStaffModeRestores() {
        Player a = staffInStaffMode();
        run("quit A");
        assertRestored(a);
    }

    @Test
    void staffItemsBoostTeleportShowItemsAndFreeze() {
        Player a = join("A op");
        run("chat A /staffmode", "hold A 1", "rightclick A");
        assertEquals("[StaffMode] No other players online!", last(a));

        Player b = join("B sm.freeze");
        run("move B 3 70 4", "give B COMPASS", "rightclick B");
        assertTrue(b.received.isEmpty());
        // A, frozen by B, right-clicks with slots 1 and 0, then B unfreezes A; none of this may
        // message A, and a z velocity of 0 shows the boost did nothing.
        run("chat B /freeze A", "rightclick A", "hold A 0", "rightclick A", "chat B /freeze A");
        assertEquals("[StaffMode] You have been frozen by a staff member!", last(a));
        assertEquals(0, a.getVelocity().z, 1e-9);
        run("hold A 1", "rightclick A");
        assertEquals("[StaffMode] Teleported to B", last(a));
        assertEquals("3.0,70.0,4.0", a.getLocation().toString());

        run("hold A 0", "rightclick A");
        // Every location here keeps yaw and pitch 0, so getDirection gives (-sin 0·cos 0, -sin 0,
        // cos 0·cos 0) = (0, 0, 1), and the expected z of 5 is five times that facing direction.
        assertEquals(5, a.getVelocity().z, 1e-9);

        // Naming B makes run fire a PlayerInteractEntityEvent at B; the expected reply is the
        // Server's invsee answer listing B's inventory.
        run("hold A 2", "rightclick A B");
        assertEquals("B's items: [0=COMPASS]", last(a));
        run("hold A 3", "rightclick A B");
        assertEquals("[StaffMode] Player Frozen!", last(a));
        assertEquals("[StaffMode] You have been frozen by a staff member!", last(b));
        // A single "items" line shows the slot 3 click froze B without also listing B's items.
        assertEquals(1, count(a, "items"));
    }

    /**
     * Outside staff mode, hunger lowers food from 20 to 19 and the click empties slot 0; in staff
     * mode food stays at 20 and the blaze rod survives the click, so both events must be
     * cancelled.
     */
    @Test
    void staffModeLocksFoodAndInventoryClicks() {
        Player a = join("A sm.toggle");
        run("give A DIAMOND", "hunger A", "click A 0");
        assertEquals(19, a.getFoodLevel());
        assertNull(a.getInventory().getContents()[0]);

        run("chat A /staffmode", "hunger A", "click A 0");
        assertEquals(20, a.getFoodLevel());
        assertEquals(Material.BLAZE_ROD, a.getInventory().getContents()[0].getType());
    }

    /**
     * stop calls the plug-in's onDisable, which must restore A, who never left staff mode.
     */
    @Test
    void stopRestoresPlayersStillInStaffMode() {
        Player a = staffInStaffMode();
        run("stop");
        assertRestored(a);
    }
}
