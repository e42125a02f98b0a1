// Stand-in for the game server (stubs/, not part of the plug-in): a player, under the internal
// name a server of that era has; getHandle() leads to its connection.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.potion.PotionEffect;

/**
 * The public fields are the state that the console sets.
 */
public class CraftPlayer implements Player {
	public boolean op;
	public boolean playedBefore;
	public EntityDamageEvent lastDamageCause;
	public final Set<String> permissions = new HashSet<String>();
	public final Map<String, List<MetadataValue>> metadata = new HashMap<String, List<MetadataValue>>();
	private final String name;
	private final EntityPlayer handle;
	private final PlayerInventory inventory;
	private Location location;

	public CraftPlayer(String name, Location location) {
		this.name = name;
		this.location = location;
		handle = new EntityPlayer(name);
		inventory = new PlayerInventory(name);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		CraftServer.print("[to " + name + "] " + message);
	}

	/**
	 * An op has every permission.
	 */
	public boolean hasPermission(String node) {
		// Bukkit does not give ops every node: a permission registered with a default of false is
		// still denied to an op.
		return op || permissions.contains(node);
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public List<MetadataValue> getMetadata(String key) {
		return metadata.containsKey(key) ? metadata.get(key) : Collections.<MetadataValue>emptyList();
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location, TeleportCause cause) {
		this.location = location.clone();
		CraftServer.print("[" + name + " teleported] " + location);
		// Always true, even for an offline player, where Bukkit's teleport returns false when the
		// player cannot be moved, such as while dead.
		return true;
	}

	public void setGameMode(GameMode mode) {
		// Only printed; no mode is kept and no game-mode change event is fired, unlike Bukkit.
		CraftServer.print("[" + name + " game mode] " + mode);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		CraftServer.print("[" + name + " potion effect] " + effect);
		return true;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		CraftServer.print("[" + name + " sound] " + sound + " at " + location + ", tick "
				+ Bukkit.getScheduler().getCurrentTick());
	}
}
