package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's scheduler: a task runs on the server tick its delay names. */
public class BukkitScheduler {

	private record Task(long due, Runnable runnable) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	/** Runs the task on the next tick. */
	public void runTask(JavaPlugin plugin, Runnable task) {
		runTaskLater(plugin, task, 0);
	}

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(currentTick + delay, task));
	}

	/** Advances one tick and runs the tasks that are then due. */
	public void tick() {
		currentTick++;
		for (Task task : List.copyOf(tasks)) {
			if (task.due() <= currentTick) {
				tasks.remove(task);
				task.runnable().run();
			}
		}
	}
}
