// Stand-in for a Bukkit player, connected from this machine: its state, and the messages it
// receives, printed as [NAME] text with the colour codes stripped.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player implements CommandSender {

    public final List<String> received = new ArrayList<>();
    private final String name;
    private final Collection<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<String> hidden = new TreeSet<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int food = 20;
    private Location location = new Location(0, 64, 0, 0, 0);
    private Vector velocity = new Vector(0, 0, 0);

    // "op" among the permissions grants every one
    public Player(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String name) {
        return permissions.contains("op") || permissions.contains(name);
    }

    public void sendMessage(String message) {
        message = ChatColor.stripColor(message);
        received.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public InetSocketAddress getAddress() {
        // Every player reports the same loopback address and port here, whereas Bukkit gives the
        // address the client connected from.
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
    }

    public void hidePlayer(Player player) {
        hidden.add(player.getName());
    }

    public void showPlayer(Player player) {
        hidden.remove(player.getName());
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player.getName());
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // Any value is stored here; Bukkit rejects health below zero or above the maximum with
        // IllegalArgumentException.
        this.health = health;
    }

    public int getFoodLevel() {
        return food;
    }

    public void setFoodLevel(int value) {
        food = value;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        // No teleport event fires here, unlike Bukkit, where listeners can cancel the teleport.
        this.location = location;
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    // The console's info line
    @Override
    public String toString() {
        return ChatColor.stripColor(name + ": " + gameMode + ", health " + health + ", food " + food + ", at "
                + location + ", velocity " + velocity + ", items " + inventory + ", cannot see " + hidden);
    }
}
