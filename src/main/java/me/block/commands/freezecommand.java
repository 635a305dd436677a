/*
 * Toggles the target's entry in main's shared static frozen map. The key is the frozen player and
 * the value is the staff member who froze them. The first /freeze on a name adds the entry and
 * messages both sides, and the next one removes it.
 */
package me.block.commands;

import static me.block.main.frozen;
import static utils.utils_2.color;

import me.block.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class freezecommand implements CommandExecutor {

    public main pl;

    public freezecommand(main plugin) {
        this.pl = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (label.equalsIgnoreCase("freeze")) {

            Player p = (Player) sender;

            //permission to use freeze command
            if (p.hasPermission("sm.freeze")) {

                //command usage
                if (args.length != 1) {
                    p.sendMessage(color(pl.prefix + " &c/freeze <player>"));
                    return true;
                }

                //invalid username
                if (Bukkit.getPlayer(args[0]) == null) {
                    p.sendMessage(color(pl.prefix + " &cInvalid Username!"));
                } else {

                    // Looks the named online player up again, which cannot be null here because of
                    // the check just above.
                    Player p2 = Bukkit.getPlayer(args[0]);

                    //unfreeze if already frozen
                    if (frozen.get(p2) != null) {
                        // An existing entry means the target is already frozen, so the same
                        // command unfreezes them and only the staff member is told.
                        frozen.remove(p2);
                        p.sendMessage(color(pl.prefix + " &cPlayer Unfrozen!"));
                    } else {
                        //freeze player
                        frozen.put(p2, p);
                        p.sendMessage(color(pl.prefix + " &cPlayer Frozen!"));
                        // The target sees the prefix followed by the configurable
                        // staffmodefrozenmessage text.
                        p2.sendMessage(color(pl.prefix + " " + pl.getConfig().getString("staffmodefrozenmessage")));
                    }

                }

            } else {
                p.sendMessage(color(pl.prefix + " " + pl.noPerm));
            }

        }

        return true;

    }

}
