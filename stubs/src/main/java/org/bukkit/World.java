// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit;

import org.bukkit.entity.Firework;

public class World {
	private final String name;
	private final Location spawn;

	public World(String name) {
		this.name = name;
		spawn = new Location(this, 0.5, 64, 0.5, 0, 0);
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn.clone();
	}

	/**
	 * Fireworks are the only entity the stand-in spawns.
	 */
	public <T> T spawn(Location location, Class<T> clazz) {
		return clazz.cast(new Firework(location));
	}
}
