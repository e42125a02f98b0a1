// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit.event;

/**
 * Handlers run in this order, LOWEST first.
 */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
