package org.bukkit.command;

/** Stand-in for Bukkit's CommandSender: whoever runs a command and gets its answers. */
public interface CommandSender {

	void sendMessage(String message);
}
