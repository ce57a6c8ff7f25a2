package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's scheduler: repeating tasks, run as the stand-in server ticks. */
public class BukkitScheduler {
	private record Task(Runnable runnable, long first, long period) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		tasks.add(new Task(runnable, tick + delay, period));
		return tasks.size();
	}

	public void tick() {
		tick++;
		for (Task task : tasks) {
			// A period of 0 throws ArithmeticException here, whereas Bukkit treats it as one tick.
			if (tick >= task.first && (tick - task.first) % task.period == 0) task.runnable.run();
		}
	}
}
