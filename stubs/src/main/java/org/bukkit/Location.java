package org.bukkit;

/** Stand-in for a Bukkit location: a point in the stand-in server's one world. */
public record Location(double x, double y, double z) {
}
