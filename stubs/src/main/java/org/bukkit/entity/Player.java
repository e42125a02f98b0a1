// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.potion.PotionEffect;

public interface Player extends LivingEntity, CommandSender {
	String getName();

	boolean hasPermission(String name);

	boolean hasPlayedBefore();

	boolean hasMetadata(String key);

	List<MetadataValue> getMetadata(String key);

	/**
	 * A copy: changing it does not move the player.
	 */
	Location getLocation();

	World getWorld();

	boolean teleport(Location location, TeleportCause cause);

	void setGameMode(GameMode mode);

	PlayerInventory getInventory();

	boolean addPotionEffect(PotionEffect effect, boolean force);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
