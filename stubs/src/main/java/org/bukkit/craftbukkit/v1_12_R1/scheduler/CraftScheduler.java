// Stand-in of the CraftBukkit 1.12 type for building and running aEssentials without a server.
package org.bukkit.craftbukkit.v1_12_R1.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Tasks run on the server's ticks: a delay of d ticks runs d ticks later (at least the next tick). */
public class CraftScheduler implements BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private final BiConsumer<String, Throwable> errors;
	private int ids = 1;
	private long currentTick;

	private final class Task implements BukkitTask {
		final int id;
		final Plugin owner;
		final Runnable runnable;
		final long period;
		long nextRun;
		boolean cancelled;

		Task(Plugin owner, Runnable runnable, long delay, long period) {
			this.id = ids++;
			this.owner = owner;
			this.runnable = runnable;
			this.nextRun = currentTick + Math.max(delay, 1);
			this.period = period;
		}

		public int getTaskId() { return id; }

		public void cancel() {
			cancelled = true;
			tasks.remove(this);
		}
	}

	public CraftScheduler(BiConsumer<String, Throwable> errors) {
		this.errors = errors;
	}

	private Task add(Plugin plugin, Runnable runnable, long delay, long period) {
		if (plugin == null || runnable == null) throw new IllegalArgumentException("Plugin and task cannot be null");
		// CraftBukkit throws IllegalPluginAccessException here, but this stub throws
		// IllegalStateException, so code that catches the former will not catch it.
		if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
		Task t = new Task(plugin, runnable, delay, period);
		tasks.add(t);
		return t;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return runTaskLater(plugin, task, delay).getTaskId(); }
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) { return scheduleSyncDelayedTask(plugin, task, 0); }
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return runTaskTimer(plugin, task, delay, period).getTaskId(); }
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1); }
	/**
	 * Here a zero or negative period repeats every tick, while CraftBukkit turns zero into 1 and a
	 * period below -1 into -1, so the task runs only once.
	 */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(period, 1)); }

	public void cancelTask(int taskId) {
		for (Task t : new ArrayList<Task>(tasks)) {
			if (t.id == taskId) t.cancel();
		}
	}

	public void cancelTasks(Plugin plugin) {
		for (Task t : new ArrayList<Task>(tasks)) {
			if (t.owner == plugin) t.cancel();
		}
	}

	/** Driver: one server tick; runs the tasks that are due, oldest first. */
	public void tick() {
		currentTick++;
		for (Task t : new ArrayList<Task>(tasks)) {
			if (t.cancelled || t.nextRun > currentTick) continue;
			if (t.period > 0) {
				t.nextRun = currentTick + t.period;
			} else {
				tasks.remove(t);
			}
			try {
				t.runnable.run();
			} catch (Throwable ex) {
				errors.accept("Task #" + t.id + " for " + t.owner.getDescription().getFullName() + " generated an exception", ex);
			}
		}
	}
}
