package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Stand-in for a Bukkit inventory: a title and its slots. A player who has it open is shown each
 * slot that changes.
 */
public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(String title, int size) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
		for (Player viewer : Bukkit.getOnlinePlayers()) {
			if (viewer.getOpenInventory() == this) {
				Bukkit.getServer().log(viewer.getName() + " sees slot " + slot + ": " + item);
			}
		}
	}

	/** Puts each item into the first empty slot; what finds none is left out. */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			for (int slot = 0; slot < items.length; slot++) {
				if (items[slot] == null) {
					setItem(slot, item);
					break;
				}
			}
		}
	}

	/** The title, the size and each filled slot with its item. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("\"" + title + "\" (" + items.length + " slots)");
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text.append(System.lineSeparator()).append("  ").append(slot).append(": ").append(items[slot]);
			}
		}
		return text.toString();
	}
}
