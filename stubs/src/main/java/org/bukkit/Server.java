// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	int broadcastMessage(String message);

	Collection<? extends Player> getOnlinePlayers();

	BukkitScheduler getScheduler();

	List<World> getWorlds();

	World getWorld(String name);
}
