/*
 * Runs at highest priority when a player joins and applies every configured join feature in a
 * fixed order. It first decides whether the player counts as vanished, then replays the fake join
 * and leave entries from JlCommand to the joining player and hands out the join inventory. Next it
 * branches on whether the player has joined before, for messages, the starter kit, the spawn
 * teleport, the firework and the sounds. Last it sets or suppresses the public join message, sends
 * the private message, forces the gamemode and adds potion effects. A vanished player gets no
 * firework, no sounds and no public join message.
 */
package me.telvarel.sjlpro.events;

import java.io.File;
import java.util.Random;

import me.telvarel.sjlpro.SjlPro;
import me.telvarel.sjlpro.commands.JlCommand;
import me.telvarel.sjlpro.config.Config;
import me.telvarel.sjlpro.config.InvConfig;
import me.telvarel.sjlpro.firework.SjlFirework;
import me.telvarel.sjlpro.inventory.JoinInventoryItems;
import me.telvarel.sjlpro.util.PacketHandler;
import me.telvarel.sjlpro.util.SoundTimer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

/**
 * Event class that simply controls what should
 * happen when a player joins.
 *
 */
public class CustomJoin implements Listener {
	File file;
	YamlConfiguration config = new YamlConfiguration();
	/**
	 * Passed to the scheduler as the owner of the repeating sound tasks started below.
	 */
	final SjlPro plugin;

	public CustomJoin(SjlPro plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent e) throws Exception {
		Player p = e.getPlayer();
		boolean vanished = false;

		// Checks if player has vanish
		// metadata
		if (p.hasMetadata("vanished")) {
			// Only the first metadata value is read. When the metadata exists, the permission
			// check below is skipped even if that value is false.
			for (MetadataValue m : p.getMetadata("vanished")) {
				vanished = m.asBoolean();
				break;
			}
		} else {
			// Checks permission if enabled.
			if (Config.isEnableVanishPermission()) {
				if (p.hasPermission("sjlpro.join.vanish")) {
					vanished = true;
				}
			}
		}

		/*
		 * Fake joining and leaving
		 * players
		 */
		for (String s : JlCommand.getFakeJoined()) {
			// These packets go only to the joining player. nextInt(10) gives a value from 0 to 9
			// for each entry.
			PacketHandler.sendPacket(p, PacketHandler.createPacket(s, true, new Random().nextInt(10)));
		}
		for (String s : JlCommand.getFakeLeft()) {
			PacketHandler.sendPacket(p, PacketHandler.createPacket(s, false, new Random().nextInt(10)));
		}
		/*
		 * Join inventory
		 */
		if (InvConfig.enableJoinInventory()) {
			// Clearing runs before the join items are given, so they are not added to the old
			// contents.
			if (InvConfig.clearOldInventory()) {
				p.getInventory().clear();
			}
			JoinInventoryItems.giveJoinInventory(p);
		}

		/*
		 * First join specific features
		 */
		if (!p.hasPlayedBefore()) {
			// Broadcasts first join message.
			if (Config.firstJoinMessageEnabled()) {
				// Colour codes are translated before %p is replaced, so a '&' inside a player name
				// is left as it is. For example, "&aWelcome %p" becomes a green "Welcome Steve".
				String cfgmsg = ChatColor.translateAlternateColorCodes('&', Config.firstJoinMessage());
				String message = cfgmsg.replace("%p", p.getName());
				Bukkit.getServer().broadcastMessage(message);
			}
			// Sends the player a first join message.
			if (Config.firstPrivateJoinMessageEnabled()) {
				String cfgmsg = ChatColor.translateAlternateColorCodes('&', Config.firstPrivateMessage());
				String message = cfgmsg.replace("%p", p.getName());
				p.sendMessage(message);
			}

			/*
			 * Starter's kit code
			 */
			if (InvConfig.enableStartersKit()) {
				JoinInventoryItems.giveStartersKit(p);
			}
			// Login spawn
			if (Config.isFirstLoginSpawnEnabled()) {
				p.teleport(Config.getFirstLoginSpawn(), PlayerTeleportEvent.TeleportCause.PLUGIN);
				p.getLocation().setYaw(Config.getFirstLoginSpawn().getYaw());
				p.getLocation().setPitch(Config.getFirstLoginSpawn().getPitch());
			}
			// Gives player a firework if
			// enabled in the config.
			if (Config.isFireworkOnFirstJoin()) {
				// When the first-join firework setting is on, it decides on its own for new
				// players. Otherwise the regular join firework setting is used instead.
				if (!vanished) {
					SjlFirework.shootFirework(p);
				}
			} else {
				if (Config.fireworkOnJoin()) {
					if (!vanished) {
						SjlFirework.shootFirework(p);
					}
				}
			}
			/*
			 * Sound timer for first time logins
			 */
			if (Config.isEnableFirstJoinSounds()) {
				if (!vanished) {
					// Starts at once (delay 0) and repeats every configured number of ticks. The
					// task handle exists only after scheduling, so it is passed to the timer
					// afterwards.
					SoundTimer timer = new SoundTimer(p,
					        Config.getFirstJoinSounds());
					BukkitTask task = Bukkit.getScheduler().runTaskTimer(plugin, timer, 0,
					        Config.getFirstJoinSoundDelay());
					timer.setTask(task);
				}
			} else {
				// As with fireworks, new players fall back to the normal join sounds only when the
				// first-join sounds are off.
				if (Config.enableJoinSounds()) {
					if (!vanished) {
						SoundTimer timer = new SoundTimer(p,
						        Config.getJoinSounds());
						BukkitTask task = Bukkit.getScheduler().runTaskTimer(plugin, timer, 0,
						        Config.getJoinSoundDelay());
						timer.setTask(task);
					}
				}
			}
		} else { // If they have played before
			// Checks configuration.
			if (Config.isLoginSpawnEnabled()) {
				p.teleport(Config.getLoginSpawn(), PlayerTeleportEvent.TeleportCause.PLUGIN);
				p.getLocation().setYaw(Config.getLoginSpawn().getYaw());
				p.getLocation().setPitch(Config.getLoginSpawn().getPitch());
			}
			// Gives player a firework if
			// enabled in the config.
			if (Config.fireworkOnJoin()) {
				if (!vanished) {
					SjlFirework.shootFirework(p);
				}
			}
			// Sound timer
			if (Config.enableJoinSounds()) {
				if (!vanished) {
					SoundTimer timer = new SoundTimer(p,
					        Config.getJoinSounds());
					BukkitTask task = Bukkit.getScheduler().runTaskTimer(plugin, timer, 0, Config.getJoinSoundDelay());
					timer.setTask(task);
				}
			}
		}
		/*
		 * End of first join. Anything that should be after and meant for all join types will be below.
		 */
		// Join message
		if (Config.joinMessageEnabled() && !vanished) {
			String cfgmsg = ChatColor.translateAlternateColorCodes('&', Config.joinMessage());
			String message = cfgmsg.replace("%p", p.getName());
			e.setJoinMessage(message);
		} else {
			// Null removes the server's default join message. This happens for vanished players
			// and whenever the custom message is off.
			e.setJoinMessage(null);
		}
		// The private message is sent even to vanished players.
		if (Config.privateJoinMessageEnabled()) {
			String cfgmsg = ChatColor.translateAlternateColorCodes('&', Config.privateMessage());
			String message = cfgmsg.replace("%p", p.getName());
			p.sendMessage(message);
		}
		/*
		 * Gamemode (optional)
		 */
		if (Config.changeGamemode()) {
			// Players with this permission keep whatever gamemode they already have.
			if (!p.hasPermission("sjlpro.join.keep-gamemode")) {
				// "CREATIVE" or "1" gives creative and "ADVENTURE" or "2" gives adventure. Any
				// other value, such as "0" or "SPECTATOR", gives survival.
				if (Config.defaultGamemode().equalsIgnoreCase("CREATIVE")
				        || Config.defaultGamemode().equalsIgnoreCase("1")) {
					p.setGameMode(GameMode.CREATIVE);
				} else if (Config.defaultGamemode().equalsIgnoreCase("ADVENTURE")
				        || Config.defaultGamemode().equalsIgnoreCase("2")) {
					p.setGameMode(GameMode.ADVENTURE);
				} else {
					p.setGameMode(GameMode.SURVIVAL);
				}
			}
		}
		/*
		 * Potion effects (optional)
		 */
		if (Config.getPotionEffectsEnabled()) {
			for (int i = 0; i < Config.getPotionEffects().size(); i++) {
				String input = Config.getPotionEffects().get(i);
				// Entries take the forms NAME, NAME:seconds or NAME:seconds:level. "SPEED:10:2"
				// gives 200 ticks at amplifier 1 (level II), and "SPEED:10" gives 200 ticks at
				// amplifier 0. Parts after the third are ignored, and a part that is not a number
				// makes parseInt throw.
				if (input.contains(":")) {
					String[] parts = input.split(":");
					if (parts.length == 2) {
						int duration = Integer.parseInt(parts[1]);
						PotionEffect potion = new PotionEffect(PotionEffectType.getByName(parts[0]), duration * 20, 0);
						// The true flag forces this effect over an existing effect of the same
						// type.
						p.addPotionEffect(potion, true);
					} else if (parts.length > 2) {
						int duration = Integer.parseInt(parts[1]);
						int amplifier = Integer.parseInt(parts[2]);
						PotionEffect potion = new PotionEffect(PotionEffectType.getByName(parts[0]), duration * 20,
						        amplifier - 1); // -1 for normal potion format.
						p.addPotionEffect(potion, true);
					}
				} else {
					// A bare name gets 100 ticks, which is five seconds, at amplifier 0.
					PotionEffect potion = new PotionEffect(PotionEffectType.getByName(input), 100, 0);
					p.addPotionEffect(potion, true);
				}
			}
		}
	}
}
