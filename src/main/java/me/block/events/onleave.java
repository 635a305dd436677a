/*
 * Restores a player's saved game mode, inventory and armour when they quit, using the plugin's
 * gmode, inv and armour maps.
 */
package me.block.events;

import me.block.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class onleave implements Listener {

	public main pl;

	public onleave(main plugin) {
		pl = plugin;
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Only players with a saved state (staff mode) have anything to restore
		if (pl.gmode.get(p) == null) {
			return;
		}
		p.setGameMode(pl.gmode.get(p));
		p.getInventory().setContents(pl.inv.get(p));
		p.getInventory().setArmorContents(pl.armour.get(p));
		// All three entries are dropped, so a later quit by the same player finds gmode null and
		// returns early.
		pl.gmode.remove(p);
		pl.inv.remove(p);
		pl.armour.remove(p);
	}
}
