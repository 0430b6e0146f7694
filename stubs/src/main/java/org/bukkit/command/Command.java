package org.bukkit.command;

/** Stand-in for a Bukkit command: its name, and what runs it (a plugin's onCommand, say). */
public class Command {

	/** What a command runs; the signature of JavaPlugin.onCommand. */
	public interface Executor {
		boolean onCommand(CommandSender sender, Command command, String label, String[] args);
	}

	private final String name;
	private final Executor executor;

	public Command(String name, Executor executor) {
		this.name = name;
		this.executor = executor;
	}

	public String getName() {
		return name;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
