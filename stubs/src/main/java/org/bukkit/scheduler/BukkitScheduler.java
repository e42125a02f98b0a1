// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.plugin.Plugin;

/**
 * Time moves only when the server ticks. A task that throws is reported and keeps its schedule.
 */
public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private long currentTick;

	/**
	 * First run delay ticks from now (delay 0: the next tick), then every period ticks (at least 1)
	 * until cancelled.
	 */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(plugin, task, currentTick + Math.max(1, delay), Math.max(1, period));
		tasks.add(scheduled);
		return scheduled;
	}

	public void cancelTasks(Plugin plugin) {
		for (BukkitTask task : tasks) {
			if (task.plugin == plugin) {
				task.cancel();
			}
		}
	}

	public long getCurrentTick() {
		return currentTick;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
				if (!task.cancelled && task.nextRun <= currentTick) {
					task.nextRun += task.period;
					try {
						task.task.run();
					} catch (RuntimeException e) {
						CraftServer.print("Task of " + task.plugin.getName() + " threw " + e);
					}
				}
			}
			for (Iterator<BukkitTask> it = tasks.iterator(); it.hasNext();) {
				if (it.next().cancelled) {
					it.remove();
				}
			}
		}
	}
}
