// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Delays and periods are in server ticks (20 a second); tasks run on the server's tick. */
public interface BukkitScheduler {
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task);
	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
	void cancelTask(int taskId);
	void cancelTasks(Plugin plugin);
	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
