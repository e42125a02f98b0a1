package me.telvarel.sjlpro.events;

import me.telvarel.sjlpro.SjlPro;
import me.telvarel.sjlpro.config.Config;
import me.telvarel.sjlpro.firework.SjlFirework;
import me.telvarel.sjlpro.util.SoundTimer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.scheduler.BukkitTask;

/**
 * Event class that simply controls what should
 * happen when a player leaves.
 *
 */
public class CustomLeave implements Listener {
	SjlPro plugin;

	public CustomLeave(SjlPro plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onLeave(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		boolean vanished = false;

		// Same vanish rule as on join, but the permission node is sjlpro.leave.vanish.
		if (p.hasMetadata("vanished")) {
			for (MetadataValue m : p.getMetadata("vanished")) {
				vanished = m.asBoolean();
				break;
			}
		} else {
			if (Config.isEnableVanishPermission()) {
				if (p.hasPermission("sjlpro.leave.vanish")) {
					vanished = true;
				}
			}
		}
		if (Config.leaveMessageEnabled() && !vanished) { // If they're allowed a leave
			// message and aren't vanished
			// Fetches message from
			// config.
			// Checks if color code is
			// present if so translate.
			String cfgmsg = ChatColor.translateAlternateColorCodes('&', Config.leaveMessage());
			String message = cfgmsg.replace("%p", p.getName());
			e.setQuitMessage(message);
		} else { // If they're NOT allowed a leave message
			// Null suppresses the server's default quit broadcast.
			e.setQuitMessage(null);
		}

		/*
		 * Leave fireworks
		 */
		if (Config.isFireworkOnLeave()) // Checks if firework on leave is enabled in the configs.
		{
			if (!vanished) {
				SjlFirework.shootFirework(p);
			}
		}
		/*  
		 * Sounds
		 */
		if (Config.enableLeaveSounds()) {
			if (!vanished) {
				SoundTimer timer = new SoundTimer(p,
				        Config.getLeaveSounds());
				// Delay 0 plays the first sound immediately, and the period is in ticks. The timer
				// receives its task only after it is scheduled.
				BukkitTask task = Bukkit.getScheduler().runTaskTimer(plugin, timer, 0, Config.getLeaveSoundDelay());
				timer.setTask(task);
			}
		}
	}

}
