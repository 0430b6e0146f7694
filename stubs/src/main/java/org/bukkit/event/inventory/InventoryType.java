package org.bukkit.event.inventory;

/** Stand-in for Bukkit's inventory types: the ones the plugin names, with their slot counts. */
public enum InventoryType {
	HOPPER(5), BREWING(4), DISPENSER(9);

	private final int defaultSize;

	InventoryType(int defaultSize) {
		this.defaultSize = defaultSize;
	}

	public int getDefaultSize() {
		return defaultSize;
	}
}
