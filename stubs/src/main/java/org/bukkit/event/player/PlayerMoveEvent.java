// Stand-in for Bukkit's PlayerMoveEvent: a player walks, unless cancelled.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {

    /**
     * Carries no from or to locations.
     */
    public PlayerMoveEvent(Player player) {
        super(player);
    }
}
