// Stand-in for Bukkit's FoodLevelChangeEvent: a player's food would change to a new level.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {

    private final Player player;
    private int level;

    public FoodLevelChangeEvent(Player player, int level) {
        this.player = player;
        this.level = level;
    }

    public Player getEntity() {
        return player;
    }

    public int getFoodLevel() {
        return level;
    }

    public void setFoodLevel(int level) {
        this.level = level;
    }
}
