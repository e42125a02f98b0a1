// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;

/**
 * 36 slots; each added stack takes the first empty slot (the stand-in merges no stacks). What the
 * player gets or loses is printed.
 */
public class PlayerInventory {
	private final String owner;
	private final ItemStack[] contents = new ItemStack[36];

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	/**
	 * Returns the stacks that found no empty slot, by their index in items.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int slot = Arrays.asList(contents).indexOf(null);
			if (slot < 0) {
				leftover.put(i, items[i]);
			} else {
				setItem(slot, items[i]);
			}
		}
		return leftover;
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item;
		CraftServer.print("[" + owner + " gets] slot " + index + ": " + item);
	}

	public void clear() {
		Arrays.fill(contents, null);
		CraftServer.print("[" + owner + " inventory cleared]");
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}
}
