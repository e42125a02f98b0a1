// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit;

public enum Sound {
	DOOR_CLOSE, FIREWORK_LAUNCH, LEVEL_UP, NOTE_PLING, ORB_PICKUP
}
