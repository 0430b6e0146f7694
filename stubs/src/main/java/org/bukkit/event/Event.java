package org.bukkit.event;

/**
 * Stand-in for a Bukkit event. The stand-in keeps the cancelled flag here for every event; the
 * server looks at it after the events that Bukkit lets a listener cancel.
 */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
