package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for a Bukkit player: its permissions, the messages it was sent, its open inventory, its
 * own inventory and ender chest, health, food, level, fire ticks, game mode and location. Each
 * change is printed on the server's log.
 */
public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final List<String> messages = new ArrayList<>();
	private final Inventory inventory;
	private final Inventory enderChest = new Inventory("Ender Chest", 27);
	private Inventory openInventory;
	private double health = 20;
	private int foodLevel = 20;
	private int level;
	private int fireTicks;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Location location;

	public Player(String name, Location location, String... permissions) {
		this.name = name;
		this.location = location;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
		inventory = new Inventory(name, 36);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	/** Gives or takes a permission, as a permissions plugin does. */
	public void setPermission(String permission, boolean given) {
		if (given ? permissions.add(permission) : permissions.remove(permission)) {
			changed("permission " + permission, given);
		}
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		Bukkit.getServer().log(name + " < " + message);
	}

	/** Every message the player was sent, oldest first, the reason of a kick or refusal included. */
	public List<String> getMessages() {
		return messages;
	}

	public boolean isOnline() {
		return Bukkit.getOnlinePlayers().contains(this);
	}

	/** Shows an inventory; one still open is closed first, as the server does. */
	public void openInventory(Inventory inventory) {
		closeInventory();
		openInventory = inventory;
		Bukkit.getServer().log(name + " opens " + inventory);
	}

	/** Closes the open inventory, if any, and fires InventoryCloseEvent for it. */
	public void closeInventory() {
		Inventory closing = openInventory;
		if (closing != null) {
			openInventory = null;
			Bukkit.getServer().log(name + " closes \"" + closing.getName() + "\"");
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closing));
		}
	}

	/** The inventory the player has open, or null. */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public void chat(String message) {
		Bukkit.getServer().chat(this, message);
	}

	public void kickPlayer(String message) {
		disconnected("kicked", message);
		Bukkit.getServer().quit(this);
	}

	/** Records the reason a player is shown when kicked or refused at login. */
	public void disconnected(String how, String reason) {
		messages.add(reason);
		Bukkit.getServer().log(name + " was " + how + ": " + reason);
	}

	public World getWorld() {
		return Bukkit.getServer().getWorld();
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
		changed("health", health);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
		changed("food level", foodLevel);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
		changed("level", level);
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int fireTicks) {
		this.fireTicks = fireTicks;
		changed("fire ticks", fireTicks);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
		changed("game mode", gameMode);
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
		changed("location", location);
	}

	public void teleport(Player player) {
		teleport(player.getLocation());
	}

	private void changed(String what, Object value) {
		Bukkit.getServer().log(name + ": " + what + " = " + value);
	}
}
