/*
 * Runs when a player joins: it records the joiner as out of staff mode and hides any toggled
 * players from a joiner who lacks sm.toggle. It then sends every holder of es.join the joiner's
 * name and address.
 */
package me.block.events;

import me.block.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import utils.utils_2;

public class onjoin implements Listener {

	public main pl;

	public onjoin(main plugin) {
		pl = plugin;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// This is set before the loops, so when the joiner appears in the online list, their own
		// lookup reads false.
		pl.toggled.put(p, false);
		for (Player pls : Bukkit.getServer().getOnlinePlayers()) {
			if (!p.hasPermission("sm.toggle")) {
				if (pl.toggled.get(pls)) {
					p.hidePlayer(pls);
				}
			}
		}
		for (Player ap : Bukkit.getServer().getOnlinePlayers()) {
			if (ap.hasPermission("es.join")) {
				ap.sendMessage(utils_2.color(
						(pl.prefix + pl.prefix + " &7" + p.getName() + "'s IP: " + p.getAddress())));
			}
		}
	}
}
