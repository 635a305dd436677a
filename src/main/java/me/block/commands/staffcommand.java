/*
 * Switches a player in and out of staff mode for /staffmode. Entering saves game mode, inventory,
 * armour, health and food level in main's static maps keyed by Player. It then clears the player,
 * sets food and health to 20, switches to creative and places four configured tools in hotbar
 * slots 0 to 3. Leaving restores game mode, inventory and armour and drops those saved entries,
 * but keeps the player in toggled with false. The toggled value picks the branch: no entry enters,
 * true leaves, and false enters again and also hides the player.
 */
package me.block.commands;

import static me.block.main.armour;
import static me.block.main.food;
import static me.block.main.gmode;
import static me.block.main.health;
import static me.block.main.inv;
import static me.block.main.toggled;
import static utils.utils_2.color;

import java.util.ArrayList;
import java.util.List;

import me.block.main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class staffcommand implements CommandExecutor {

    public main pl;

    public staffcommand(main plugin) {

        this.pl = plugin;

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        Player p = (Player) sender;

        //if non player issues command
        if (!(p instanceof Player)) {
            p.sendMessage(color(pl.prefix + " " + pl.noPerm));
            return true;
        }

        //staffmode
        //on enable and disable of staff mode
        if (label.equalsIgnoreCase("staffmode")) {

            //permission to toggle staff mode
            if (!p.hasPermission("sm.toggle")) {
                // Without sm.toggle the player gets the noPermission text and none of the shared
                // maps are touched.
                p.sendMessage(color(pl.prefix + " " + pl.noPerm));
                return true;
            }

            //enable
            if (p.hasPermission("sm.toggle") && toggled.get(p) == null) {
                // Reached when toggled has no entry for the player. The snapshot must be taken
                // before the clear below, since getContents and getArmorContents read the live
                // inventory.
                gmode.put(p, p.getGameMode());
                inv.put(p, p.getInventory().getContents());
                armour.put(p, p.getInventory().getArmorContents());
                // main.onDisable restores the saved inventory only for players whose toggled value
                // is TRUE, so this must be set together with the snapshot.
                toggled.put(p, true);
                health.put(p, p.getHealth());
                food.put(p, p.getFoodLevel());
                // Clears inventory and armour so the staff tools placed below are the only items
                // held.
                p.getInventory().clear();
                p.getInventory().setArmorContents(null);
                p.setFoodLevel(20);
                // 20 is full health for a default player and the maximum food level.
                p.setHealth(20);
                p.setGameMode(GameMode.CREATIVE);

                // Each tool is built the same way: a plain item whose display name and single lore
                // line come from config keys and pass through color.
                ItemStack boost = new ItemStack(Material.BLAZE_ROD);
                ItemMeta boostm = boost.getItemMeta();
                boostm.setDisplayName(color(pl.getConfig().getString("staffmodeboostname")));
                List<String> boost1 = new ArrayList<String>();
                boost1.add(color(pl.getConfig().getString("staffmodeboostlore")));
                boostm.setLore(boost1);
                boost.setItemMeta(boostm);

                ItemStack rtp = new ItemStack(Material.COMPASS);
                ItemMeta rtpm = rtp.getItemMeta();
                rtpm.setDisplayName(color(pl.getConfig().getString("staffmoderandomtpname")));
                List<String> rtp1 = new ArrayList<String>();
                rtp1.add(color(pl.getConfig().getString("staffmoderandomtplore")));
                rtpm.setLore(rtp1);
                rtp.setItemMeta(rtpm);

                ItemStack invc = new ItemStack(Material.BOOK);
                ItemMeta invcm = invc.getItemMeta();
                invcm.setDisplayName(color(pl.getConfig().getString("staffmodeinvcheckname")));
                List<String> invc1 = new ArrayList<String>();
                invc1.add(color(pl.getConfig().getString("staffmodeinvchecklore")));
                invcm.setLore(invc1);
                invc.setItemMeta(invcm);

                ItemStack freeze = new ItemStack(Material.PACKED_ICE);
                ItemMeta freezem = freeze.getItemMeta();
                freezem.setDisplayName(color(pl.getConfig().getString("staffmodefreezename")));
                List<String> freeze1 = new ArrayList<String>();
                freeze1.add(color(pl.getConfig().getString("staffmodefreezelore")));
                freezem.setLore(freeze1);
                freeze.setItemMeta(freezem);

                // The four tools go into the first four hotbar slots in this fixed order.
                p.getInventory().setItem(0, boost);
                p.getInventory().setItem(1, rtp);
                p.getInventory().setItem(2, invc);
                p.getInventory().setItem(3, freeze);
                p.sendMessage(color(pl.prefix + " " + pl.getConfig().getString("staffmodeenable")));

            }

            //disable
            else if (toggled.get(p)) {

                // Reached when toggled holds true. The inventory is cleared first so the staff
                // tools are gone before the saved contents are put back.
                p.getInventory().clear();
                // The entry is set to false rather than removed, so the next /staffmode takes the
                // final else branch instead of the first one.
                toggled.put(p, false);
                // gmode, inv and armour must still hold the entries saved on entry. They are read
                // here and only removed afterwards.
                p.setGameMode(gmode.get(p));
                p.getInventory().setContents(inv.get(p));
                p.getInventory().setArmorContents(armour.get(p));
                gmode.remove(p);
                inv.remove(p);
                armour.remove(p);
                p.sendMessage(color(pl.prefix + " " + pl.getConfig().getString("staffmodedisable")));

                // Shows this player to every online player again, undoing the hiding done in the
                // final else branch.
                for (Player pls : Bukkit.getServer().getOnlinePlayers()) {
                    pls.showPlayer(p);
                }

            } else {
                // Reached when toggled holds false, meaning the player has entered and left staff
                // mode before. The steps match the first enable branch, plus the hiding loop at
                // the end.
                gmode.put(p, p.getGameMode());
                inv.put(p, p.getInventory().getContents());
                armour.put(p, p.getInventory().getArmorContents());
                toggled.put(p, true);
                health.put(p, p.getHealth());
                food.put(p, p.getFoodLevel());
                p.getInventory().clear();
                p.getInventory().setArmorContents(null);
                p.setFoodLevel(20);
                p.setHealth(20);
                p.setGameMode(GameMode.CREATIVE);

                ItemStack boost = new ItemStack(Material.BLAZE_ROD);
                ItemMeta boostm = boost.getItemMeta();
                boostm.setDisplayName(color(pl.getConfig().getString("staffmodeboostname")));
                List<String> boost1 = new ArrayList<String>();
                boost1.add(color(pl.getConfig().getString("staffmodeboostlore")));
                boostm.setLore(boost1);
                boost.setItemMeta(boostm);

                ItemStack rtp = new ItemStack(Material.COMPASS);
                ItemMeta rtpm = rtp.getItemMeta();
                rtpm.setDisplayName(color(pl.getConfig().getString("staffmoderandomtpname")));
                List<String> rtp1 = new ArrayList<String>();
                rtp1.add(color(pl.getConfig().getString("staffmoderandomtplore")));
                rtpm.setLore(rtp1);
                rtp.setItemMeta(rtpm);

                ItemStack invc = new ItemStack(Material.BOOK);
                ItemMeta invcm = invc.getItemMeta();
                invcm.setDisplayName(color(pl.getConfig().getString("staffmodeinvcheckname")));
                List<String> invc1 = new ArrayList<String>();
                invc1.add(color(pl.getConfig().getString("staffmodeinvchecklore")));
                invcm.setLore(invc1);
                invc.setItemMeta(invcm);

                ItemStack freeze = new ItemStack(Material.PACKED_ICE);
                ItemMeta freezem = freeze.getItemMeta();
                freezem.setDisplayName(color(pl.getConfig().getString("staffmodefreezename")));
                List<String> freeze1 = new ArrayList<String>();
                freeze1.add(color(pl.getConfig().getString("staffmodefreezelore")));
                freezem.setLore(freeze1);
                freeze.setItemMeta(freezem);

                p.getInventory().setItem(0, boost);
                p.getInventory().setItem(1, rtp);
                p.getInventory().setItem(2, invc);
                p.getInventory().setItem(3, freeze);
                p.sendMessage(color(pl.prefix + " " + pl.getConfig().getString("staffmodeenable")));

                // Hides the player from every online player who lacks sm.toggle, so other holders
                // of that permission still see them.
                for (Player pls : Bukkit.getServer().getOnlinePlayers()) {
                    if (!pls.hasPermission("sm.toggle"))
                        pls.hidePlayer(p);
                }

            }

        } else {
            p.sendMessage(color(pl.prefix + " " + pl.noPerm));
            return true;
        }

        return true;

    }
}
