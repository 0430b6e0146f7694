package org.bukkit;

/** Stand-in for Bukkit's difficulties. */
public enum Difficulty {
	PEACEFUL, EASY, NORMAL, HARD
}
