package me.telvarel.sjlpro.util;

import java.util.List;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

/**
 * Plays a list of sound names to a player, the next one each time its repeating task runs, and
 * cancels that task after the last.
 */
public class SoundTimer implements Runnable {
	private final Player player;
	private final List<String> sounds;
	private int next = 0;
	private BukkitTask task;

	public SoundTimer(Player player, List<String> sounds) {
		this.player = player;
		this.sounds = sounds;
	}

	/**
	 * The task exists only once the timer is scheduled, so it is handed over afterwards.
	 */
	public void setTask(BukkitTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (next < sounds.size()) {
			player.playSound(player.getLocation(), Sound.valueOf(sounds.get(next++)), 1, 1);
		}
		if (next >= sounds.size()) {
			task.cancel();
		}
	}
}
