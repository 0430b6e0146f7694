package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

/** Stand-in for Bukkit's item meta: display name, lore and flags. */
public class ItemMeta {

	private String displayName;
	private List<String> lore;
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		// Keeps the given list itself, unlike Bukkit servers, which store their own copy of the
		// lore.
		this.lore = lore;
	}

	public void addItemFlags(ItemFlag... add) {
		flags.addAll(List.of(add));
	}

	@Override
	public String toString() {
		return "\"" + displayName + "\"" + (lore != null ? " " + lore : "") + (flags.isEmpty() ? "" : " " + flags);
	}
}
