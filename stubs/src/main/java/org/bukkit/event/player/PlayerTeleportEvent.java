// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit.event.player;

/**
 * Only its causes are used: the stand-in fires no teleport event.
 */
public class PlayerTeleportEvent {
	public enum TeleportCause {
		COMMAND, PLUGIN
	}
}
