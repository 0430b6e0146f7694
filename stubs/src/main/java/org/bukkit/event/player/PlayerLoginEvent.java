package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's PlayerLoginEvent: a player is let in only while the result is ALLOWED;
 * otherwise it is refused with the kick message.
 */
public class PlayerLoginEvent extends PlayerEvent {

	public enum Result {
		ALLOWED, KICK_WHITELIST, KICK_BANNED
	}

	private Result result = Result.ALLOWED;
	private String kickMessage;

	public PlayerLoginEvent(Player player) {
		super(player);
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.kickMessage = message;
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return kickMessage;
	}
}
