// Stand-in for Bukkit's PlayerInteractEntityEvent: a player right-clicks another.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerEvent {

    private final Player clicked;

    public PlayerInteractEntityEvent(Player player, Player clicked) {
        super(player);
        this.clicked = clicked;
    }

    /**
     * Bukkit types the clicked entity as Entity, not Player.
     */
    public Player getRightClicked() {
        return clicked;
    }
}
