package org.bukkit.inventory;

/** Stand-in for Bukkit's item flags: the one the plugin names. */
public enum ItemFlag {
	HIDE_POTION_EFFECTS
}
