// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit;

public enum Material {
	WOOD_SWORD, WOOD_SPADE, WOOD_PICKAXE, WOOD_AXE, WOOD_HOE, PAPER, COOKIE, WRITTEN_BOOK;

	/**
	 * Null when no material has that name; case and spaces do not matter.
	 */
	public static Material matchMaterial(String name) {
		try {
			return valueOf(name.trim().toUpperCase().replaceAll("\\s+", "_"));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
