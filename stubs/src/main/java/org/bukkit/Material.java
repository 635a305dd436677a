// Stand-in for Bukkit's materials: the staff items, AIR and one for the console to give.
package org.bukkit;

public enum Material {
    AIR, BLAZE_ROD, BOOK, COMPASS, DIAMOND, PACKED_ICE
}
