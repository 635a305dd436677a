/*
 * Handles chat from players in the plugin's sc collection. Their public message is cancelled and
 * resent, with the sender's name, to every online member of sc, the sender included.
 */
package me.block.events;

import me.block.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import utils.utils_2;

public class staffchatevent implements Listener {

	public main pl;

	public staffchatevent(main plugin) {
		pl = plugin;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (pl.sc.contains(p)) {
			// Cancelling keeps the text out of public chat. This event may fire off the main
			// server thread.
			e.setCancelled(true);
			for (Player ap : Bukkit.getServer().getOnlinePlayers()) {
				if (pl.sc.contains(ap)) {
					ap.sendMessage(
							utils_2.color((pl.prefix + pl.prefix + " &8" + p.getName() + " &8&l: &7" + e.getMessage())));
				}
			}
		}
	}

}
