// Stand-in for Bukkit's InventoryClickEvent: a player clicks a slot of their own inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class InventoryClickEvent extends Event {

    private final Player player;
    private final int slot;

    public InventoryClickEvent(Player player, int slot) {
        this.player = player;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return player;
    }

    /**
     * Bukkit returns the view's top inventory here, not always the clicker's own.
     */
    public PlayerInventory getInventory() {
        return player.getInventory();
    }

    public ItemStack getCurrentItem() {
        return player.getInventory().getContents()[slot];
    }
}
