/*
 * Drives staff-mode items and blocks actions. Frozen players have their interactions and inventory
 * clicks cancelled. Toggled players get a blaze-rod launch, a compass that teleports them to a
 * random other player, and book or packed-ice right-clicks on players that run invsee or freeze.
 * Clicks in inventories titled with Inspect are cancelled, and clicking a blaze rod there freezes
 * the inspected player.
 */
package me.block.events;

import java.util.ArrayList;
import java.util.Random;

import me.block.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import utils.utils_2;

public class staffmodeclick implements Listener {
	
	public main pl;
	
	public staffmodeclick(main plugin) {
		pl = plugin;
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// The return comes before the item checks, so staff items do nothing for a frozen player.
		if(pl.frozen.get(p) != null) {
			e.setCancelled(true);
			return;
		}
		if ((e.getAction() == Action.RIGHT_CLICK_BLOCK) || (e.getAction() == Action.RIGHT_CLICK_AIR)) {
			if ((pl.toggled.get(p)) && (p.getItemInHand().getType() == Material.BLAZE_ROD)) {
				Vector vector = p.getLocation().getDirection();
				// The look direction is a unit vector, so this launches the player at 5 blocks per
				// tick along their gaze.
				vector = vector.multiply(5);
				p.setVelocity(vector);
			}
			// Compass teleports to a random other online player
			if ((pl.toggled.get(p)) && (p.getItemInHand().getType() == Material.COMPASS)) {
				ArrayList<Player> players = new ArrayList<>();
				for (Player pls : Bukkit.getOnlinePlayers()) {
					players.add(pls);
				}
				// Removing the clicker means the pick can never be themselves. When only they are
				// online, the list is empty and the noplayersonline config text is sent.
				players.remove(p);
				if (players.size() != 0) {
					Player randomPlayer = players.get(new Random().nextInt(players.size()));
					p.teleport(randomPlayer.getLocation());
					p.sendMessage(utils_2.color(pl.prefix + " &bTeleported to " + randomPlayer.getName()));
					players.clear();
				} else {
					p.sendMessage(utils_2.color(pl.prefix + " " + pl.getConfig().getString("noplayersonline")));
				}
			}
		}
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if(pl.frozen.get(p) != null) {
			e.setCancelled(true);
		}
		if (e.getInventory().getName().contains("Inspect") && e.getCurrentItem() != null
				&& e.getCurrentItem().getType() == Material.BLAZE_ROD) {
			e.setCancelled(true);
			// The target name comes from the title with "Inspect " removed and colours stripped,
			// so a title of Inspect Name runs freeze Name.
			Bukkit.dispatchCommand(p, "freeze " + ChatColor.stripColor(e.getInventory().getName().replaceAll("Inspect ", "")));
		}
		if (e.getInventory().getName().contains("Inspect")) {
			e.setCancelled(true);
		}
		if ((e.getInventory() == p.getInventory()) && (pl.toggled.get(p))) {
			e.setCancelled(true);
		}
		// This covers every click by a toggled player, whichever inventory it is in.
		if (pl.toggled.get(p)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void playerInteractEntity(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if ((e.getRightClicked() instanceof Player) && (pl.toggled.get(e.getPlayer()))) {
			Player rightclick = (Player) e.getRightClicked();
			if(p.getItemInHand().getType() == Material.BOOK) {
				Bukkit.dispatchCommand(p, "invsee " + rightclick.getName());
			}
			if(p.getItemInHand().getType() == Material.PACKED_ICE) {	
				Bukkit.dispatchCommand(p, "freeze " + rightclick.getName());
			}
		}
	}
}
