// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, JUMP, REGENERATION;

	/**
	 * Null for an unknown name.
	 */
	public static PotionEffectType getByName(String name) {
		try {
			return valueOf(name.toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
