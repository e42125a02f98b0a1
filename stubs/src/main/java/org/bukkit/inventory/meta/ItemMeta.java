// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	/**
	 * The parts that are set, each after a comma.
	 */
	@Override
	public String toString() {
		return (displayName == null ? "" : ", name " + displayName) + (lore == null ? "" : ", lore " + lore);
	}
}
