// Stand-in for Bukkit's PlayerInventory: 36 slots, 4 armour slots and the held hotbar slot.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {

    private ItemStack[] items = new ItemStack[36];
    private ItemStack[] armor = new ItemStack[4];
    private int held;

    public String getName() {
        return "container.inventory";
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void setContents(ItemStack[] contents) {
        items = contents.clone();
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] contents) {
        armor = contents == null ? new ItemStack[4] : contents.clone();
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    // Into the first free slot
    public void addItem(ItemStack item) {
        // Unlike Bukkit, this neither merges matching stacks nor returns leftovers: the item takes
        // the first empty slot or is lost.
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                items[i] = item;
                return;
            }
        }
    }

    public void clear() {
        items = new ItemStack[36];
    }

    public void setHeldItemSlot(int slot) {
        // Bukkit rejects slots outside 0 to 8; this stub keeps any.
        held = slot;
    }

    public ItemStack getItemInHand() {
        return items[held] == null ? new ItemStack(Material.AIR) : items[held];
    }

    // Slot=item for each filled slot; the armour slots are 36 to 39
    @Override
    public String toString() {
        List<String> filled = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            ItemStack item = i < 36 ? items[i] : armor[i - 36];
            if (item != null) {
                filled.add(i + "=" + item);
            }
        }
        return filled.toString();
    }
}
