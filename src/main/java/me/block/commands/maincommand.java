/*
 * Handles /staffm. With no arguments it lists only the subcommands the sender has permission for.
 * With "reload" it rereads the config and reports the configured reloadMessage.
 */
package me.block.commands;

import static utils.utils_2.color;

import me.block.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class maincommand implements CommandExecutor {

    public main pl;

    public maincommand(main plugin) {

        this.pl = plugin;

    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        CommandSender p = sender;

        if (label.equalsIgnoreCase("staffm")) {

            if (args.length == 0) {
                if (p.hasPermission("sm.reload")) {
                    p.sendMessage(color(pl.prefix + "/staffmode reload"));
                }

                if (p.hasPermission("sm.sc.toggle")) {
                    p.sendMessage(color(pl.prefix + "/staffchat"));
                }

                return true;
            } else if (args.length == 1) {
                if (args[0].equalsIgnoreCase("reload")) {
                    if (p.hasPermission("sm.reload")) {
                        // prefix and noPerm in main were read once when main was built. A reload
                        // changes the text fetched from getConfig() below, but not those two
                        // fields.
                        pl.reloadConfig();
                        p.sendMessage(color(pl.prefix + pl.getConfig().getString("reloadMessage")));
                        return true;
                    } else {
                       // A sender without sm.reload gets no reply at all.
                       return true;
                    }
                }
            }

        }

        return true;

    }

}
