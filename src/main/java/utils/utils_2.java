/*
 * Converts &-prefixed colour codes in a string into Bukkit chat colour codes.
 */
package utils;

import org.bukkit.ChatColor;

public class utils_2 {
	
	public static String color(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

}
