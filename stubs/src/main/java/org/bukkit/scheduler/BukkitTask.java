// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
	final Plugin plugin;
	final Runnable task;
	final long period;
	long nextRun;
	boolean cancelled;

	BukkitTask(Plugin plugin, Runnable task, long nextRun, long period) {
		this.plugin = plugin;
		this.task = task;
		this.nextRun = nextRun;
		this.period = period;
	}

	public void cancel() {
		cancelled = true;
	}
}
