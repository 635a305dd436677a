/*
 * Keeps a toggled player's hunger full by cancelling their food level changes and setting the
 * level to 20, the maximum.
 */
package me.block.events;

import me.block.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class staffmodefood implements Listener {
	
	public main pl;
	
	public staffmodefood(main plugin) {
		pl = plugin;
	}

	@EventHandler
	public void onFeed(FoodLevelChangeEvent e) {
		Player p = (Player) e.getEntity();
		if (pl.toggled.get(p)) {
			e.setCancelled(true);
			e.setFoodLevel(20);
		}
	}
}
