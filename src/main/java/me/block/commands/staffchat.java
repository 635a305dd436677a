/*
 * Toggles the sender's membership in the plugin's shared sc list for /staffchat, and reports the
 * new state using the enabledstaffchat or disabledstaffchat config text.
 */
package me.block.commands;

import static utils.utils_2.color;

import me.block.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class staffchat implements CommandExecutor {

    public main pl;

    public staffchat(main plugin) {

        this.pl = plugin;

    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        Player p = (Player) sender;

        if (label.equalsIgnoreCase("staffchat")) {
            if (p.hasPermission("sm.sc.toggle")) {

                // Checking contains first means this toggle never adds a player twice, so the list
                // behaves like a set here.
                if (!pl.sc.contains(p)) {
                    pl.sc.add(p);
                    p.sendMessage(color(pl.prefix + pl.prefix + " " + pl.getConfig().getString("enabledstaffchat")));
                } else {
                    pl.sc.remove(p);
                    p.sendMessage(color(pl.prefix + pl.prefix + " " + pl.getConfig().getString("disabledstaffchat")));
                }

            } else {
                // Players without sm.sc.toggle get the noPermission text instead, and the list is
                // left unchanged.
                p.sendMessage(color(pl.prefix + pl.prefix + " " + pl.noPerm));
            }

        }

        return true;

    }

}
