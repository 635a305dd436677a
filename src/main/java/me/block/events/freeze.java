/*
 * Cancels every move of a player whose entry in the plugin's frozen map is non-null; a player
 * absent from the map moves freely.
 */
package me.block.events;

import me.block.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class freeze implements Listener {

	public main pl;

	public freeze(main plugin) {
		pl = plugin;
	}

	// A frozen player can't walk
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if (pl.frozen.get(e.getPlayer()) != null) {
			e.setCancelled(true);
		}
	}
}
