/*
 * Builds item stacks from configured text entries and puts them into a player's inventory, once
 * for the join inventory list and once for the starter kit list, with the same parsing in both.
 * Each entry is split on colons, and the number of fields picks a branch. Plain shapes add the
 * stack with addItem, and a trailing slot field places it with setItem. The two longest shapes
 * build the stack and then pass it to BookItem.giveBook along with a file from the books folder
 * under the plugins directory.
 */
package me.telvarel.sjlpro.inventory;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import me.telvarel.sjlpro.config.InvConfig;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JoinInventoryItems {

	/**
	 * Gives each join inventory entry in list order. Accepted shapes are material, then
	 * material:amount, then data, name, lore and slot added in turn (six fields). Seven fields are
	 * material:amount:data:name:lore:bookfile:author, and eight add a slot. Any other field
	 * count is skipped without notice. A number that fails to parse throws and ends the loop, and
	 * entries already given stay given.
	 */
	public static void giveJoinInventory(Player p)
			throws NumberFormatException, IOException {
		// The list is fetched from InvConfig again for each size check and each get, and entries
		// are handled in list order. An empty list gives nothing.
		for (int i = 0; i < InvConfig.getJoinInventory()
				.size(); i++) {
			String input = InvConfig.getJoinInventory().get(
					i);
			// An entry without a colon is read as a bare material name with amount 1. Entries with
			// colons go to the field-count branches.
			if (input.contains(":")) {
				// split drops trailing empty fields, so "STONE:5:" gives two parts, and "STONE:"
				// gives one part, which matches no branch and is skipped. A colon inside a name or
				// lore adds a field and shifts every later field.
				String[] parts = input.split(":");
				if (parts.length == 2) {
					String item = parts[0];
					// Numbers are parsed before the material lookup, so "FOO:x" throws
					// NumberFormatException even though FOO would not match. For example,
					// "DIAMOND:3" splits into DIAMOND and 3 and adds a stack of 3.
					int amount = Integer.parseInt(parts[1]);
					Material m = Material.matchMaterial(item);
					// matchMaterial returns null for an unknown name, and instanceof is false for
					// null, so such an entry is skipped without an exception.
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount);
						p.getInventory().addItem(itemstack);
					}
				} else if (parts.length == 3) {
					String item = parts[0];
					int amount = Integer.parseInt(parts[1]);
					// parseShort throws for values outside -32768..32767, which ends the loop like
					// any other bad number. The value becomes the third ItemStack constructor
					// argument.
					short data = Short.parseShort(parts[2]);
					Material m = Material.matchMaterial(item);
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount, data);
						p.getInventory().addItem(itemstack);
					}
				} else if (parts.length == 4) {
					String item = parts[0];
					int amount = Integer.parseInt(parts[1]);
					short data = Short.parseShort(parts[2]);
					// Ampersand color codes are translated before %p is replaced, so an ampersand
					// in the player's name is not turned into a color code.
					String name = ChatColor.translateAlternateColorCodes('&',
							parts[3]);
					name = name.replace("%p", p.getName());
					Material m = Material.matchMaterial(item);
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount, data);
						ItemMeta meta = itemstack.getItemMeta();
						// The test uses the raw field, not the translated one. A name written as
						// null, in any case, leaves the item's default name, while "PAPER:1:0:&6Hi
						// %p" shows colored Hi followed by the player's name.
						if (!parts[3].equalsIgnoreCase("null"))
							meta.setDisplayName(name);
						itemstack.setItemMeta(meta);
						p.getInventory().addItem(itemstack);
					}
				} else if (parts.length == 5) {
					String item = parts[0];
					int amount = Integer.parseInt(parts[1]);
					short data = Short.parseShort(parts[2]);
					String name = ChatColor.translateAlternateColorCodes('&',
							parts[3]);
					name = name.replace("%p", p.getName());
					String loreString = ChatColor.translateAlternateColorCodes('&',
							parts[4]);
					loreString = loreString.replace("%p", p.getName());
					// %n becomes a newline inside one string, and Arrays.asList wraps that whole
					// string as a single lore entry.
					loreString = loreString.replace("%n", "\n");
					List<String> lore = Arrays.asList(loreString);
					Material m = Material.matchMaterial(item);
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount, data);
						ItemMeta meta = itemstack.getItemMeta();
						if (!parts[3].equalsIgnoreCase("null"))
							meta.setDisplayName(name);
						// A lore field of null, in any case, leaves the lore unset while still
						// applying the name.
						if (!parts[4].equalsIgnoreCase("null"))
							meta.setLore(lore);
						itemstack.setItemMeta(meta);
						p.getInventory().addItem(itemstack);
					}
				} else if (parts.length == 6) {
					String item = parts[0];
					int amount = Integer.parseInt(parts[1]);
					short data = Short.parseShort(parts[2]);
					String name = ChatColor.translateAlternateColorCodes('&',
							parts[3]);
					name = name.replace("%p", p.getName());
					String loreString = ChatColor.translateAlternateColorCodes('&',
							parts[4]);
					loreString = loreString.replace("%p", p.getName());
					loreString = loreString.replace("%n", "\n");
					List<String> lore = Arrays.asList(loreString);
					// The slot is parsed before the material lookup, so a bad slot throws even for
					// an unknown material.
					int slot = Integer.parseInt(parts[5]);
					Material m = Material.matchMaterial(item);
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount, data);
						ItemMeta meta = itemstack.getItemMeta();
						if (!parts[3].equalsIgnoreCase("null"))
							meta.setDisplayName(name);
						if (!parts[4].equalsIgnoreCase("null"))
							meta.setLore(lore);
						itemstack.setItemMeta(meta);
						// setItem replaces whatever is in that slot rather than merging with
						// matching stacks as addItem does.
						p.getInventory().setItem(slot, itemstack);
					}
				} else if (parts.length == 7) {
					String item = parts[0];
					int amount = Integer.parseInt(parts[1]);
					short data = Short.parseShort(parts[2]);
					String name = ChatColor.translateAlternateColorCodes('&',
							parts[3]);
					name = name.replace("%p", p.getName());
					String loreString = ChatColor.translateAlternateColorCodes('&',
							parts[4]);
					loreString = loreString.replace("%p", p.getName());
					loreString = loreString.replace("%n", "\n");
					List<String> lore = Arrays.asList(loreString);
					Material m = Material.matchMaterial(item);
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount, data);
						ItemMeta meta = itemstack.getItemMeta();
						if (!parts[3].equalsIgnoreCase("null"))
							meta.setDisplayName(name);
						if (!parts[4].equalsIgnoreCase("null"))
							meta.setLore(lore);
						itemstack.setItemMeta(meta);
						// The book path is relative to the server's working directory, and
						// parts[5] is appended as written. name is passed already translated, and
						// it is passed even when the name field is null, so the text null reaches
						// giveBook. parts[6] is passed unchanged.
						BookItem.giveBook(p, new File("plugins/JoinAndLeavePro/books/"
								+ parts[5]), itemstack, name, parts[6]);
					}
				} else if (parts.length == 8) {
					String item = parts[0];
					int amount = Integer.parseInt(parts[1]);
					short data = Short.parseShort(parts[2]);
					String name = ChatColor.translateAlternateColorCodes('&',
							parts[3]);
					name = name.replace("%p", p.getName());
					String loreString = ChatColor.translateAlternateColorCodes('&',
							parts[4]);
					loreString = loreString.replace("%p", p.getName());
					loreString = loreString.replace("%n", "\n");
					List<String> lore = Arrays.asList(loreString);
					// With eight fields the slot is the last field, after the book file and
					// parts[6].
					int slot = Integer.parseInt(parts[7]);
					Material m = Material.matchMaterial(item);
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount, data);
						ItemMeta meta = itemstack.getItemMeta();
						if (!parts[3].equalsIgnoreCase("null"))
							meta.setDisplayName(name);
						if (!parts[4].equalsIgnoreCase("null"))
							meta.setLore(lore);
						itemstack.setItemMeta(meta);
						// This is the same call as in the seven-field branch with the slot added
						// as a final argument.
						BookItem.giveBook(p, new File("plugins/JoinAndLeavePro/books/"
								+ parts[5]), itemstack, name, parts[6], slot);
					}
				}
			} else {
				// The whole entry is the material name. An unknown name gives nothing, and a known
				// one adds a single item.
				Material m = Material.matchMaterial(input);
				if (m instanceof Material) {
					ItemStack itemstack = new ItemStack(m, 1);
					p.getInventory().addItem(itemstack);
				}
			}
		}
	}

	/**
	 * Gives the starter kit from InvConfig.getStartersKit() using the same entry shapes, null
	 * markers, %p and %n handling, and exceptions as giveJoinInventory. A bad number stops the
	 * loop, and entries given before it stay given.
	 */
	public static void giveStartersKit(Player p)
			throws NumberFormatException, IOException {
		for (int i = 0; i < InvConfig.getStartersKit()
				.size(); i++) {
			String input = InvConfig.getStartersKit().get(
					i);
			if (input.contains(":")) {
				// The field count alone picks the shape, so an entry with nine or more fields, or
				// with one field after trailing colons are dropped, is ignored.
				String[] parts = input.split(":");
				if (parts.length == 2) {
					String item = parts[0];
					int amount = Integer.parseInt(parts[1]);
					Material m = Material.matchMaterial(item);
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount);
						p.getInventory().addItem(itemstack);
					}
				} else if (parts.length == 3) {
					String item = parts[0];
					int amount = Integer.parseInt(parts[1]);
					// Example: "WOOL:2:5" gives parts WOOL, 2 and 5, which makes a stack of two
					// with 5 as the constructor's third value.
					short data = Short.parseShort(parts[2]);
					Material m = Material.matchMaterial(item);
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount, data);
						p.getInventory().addItem(itemstack);
					}
				} else if (parts.length == 4) {
					String item = parts[0];
					int amount = Integer.parseInt(parts[1]);
					short data = Short.parseShort(parts[2]);
					String name = ChatColor.translateAlternateColorCodes('&',
							parts[3]);
					name = name.replace("%p", p.getName());
					Material m = Material.matchMaterial(item);
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount, data);
						ItemMeta meta = itemstack.getItemMeta();
						if (!parts[3].equalsIgnoreCase("null"))
							meta.setDisplayName(name);
						itemstack.setItemMeta(meta);
						p.getInventory().addItem(itemstack);
					}
				} else if (parts.length == 5) {
					String item = parts[0];
					int amount = Integer.parseInt(parts[1]);
					short data = Short.parseShort(parts[2]);
					String name = ChatColor.translateAlternateColorCodes('&',
							parts[3]);
					name = name.replace("%p", p.getName());
					String loreString = ChatColor.translateAlternateColorCodes('&',
							parts[4]);
					loreString = loreString.replace("%p", p.getName());
					loreString = loreString.replace("%n", "\n");
					// The lore list always has exactly one entry, whatever the %n count.
					List<String> lore = Arrays.asList(loreString);
					Material m = Material.matchMaterial(item);
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount, data);
						ItemMeta meta = itemstack.getItemMeta();
						if (!parts[3].equalsIgnoreCase("null"))
							meta.setDisplayName(name);
						if (!parts[4].equalsIgnoreCase("null"))
							meta.setLore(lore);
						itemstack.setItemMeta(meta);
						p.getInventory().addItem(itemstack);
					}
				} else if (parts.length == 6) {
					String item = parts[0];
					int amount = Integer.parseInt(parts[1]);
					short data = Short.parseShort(parts[2]);
					String name = ChatColor.translateAlternateColorCodes('&',
							parts[3]);
					name = name.replace("%p", p.getName());
					String loreString = ChatColor.translateAlternateColorCodes('&',
							parts[4]);
					loreString = loreString.replace("%p", p.getName());
					loreString = loreString.replace("%n", "\n");
					List<String> lore = Arrays.asList(loreString);
					// In the six-field shape, slot is the sixth field, parsed before the material
					// is known.
					int slot = Integer.parseInt(parts[5]);
					Material m = Material.matchMaterial(item);
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount, data);
						ItemMeta meta = itemstack.getItemMeta();
						if (!parts[3].equalsIgnoreCase("null"))
							meta.setDisplayName(name);
						if (!parts[4].equalsIgnoreCase("null"))
							meta.setLore(lore);
						itemstack.setItemMeta(meta);
						// The slot number goes straight to the inventory with no range check here.
						p.getInventory().setItem(slot, itemstack);
					}
				} else if (parts.length == 7) {
					String item = parts[0];
					int amount = Integer.parseInt(parts[1]);
					short data = Short.parseShort(parts[2]);
					String name = ChatColor.translateAlternateColorCodes('&',
							parts[3]);
					name = name.replace("%p", p.getName());
					String loreString = ChatColor.translateAlternateColorCodes('&',
							parts[4]);
					loreString = loreString.replace("%p", p.getName());
					loreString = loreString.replace("%n", "\n");
					List<String> lore = Arrays.asList(loreString);
					Material m = Material.matchMaterial(item);
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount, data);
						ItemMeta meta = itemstack.getItemMeta();
						if (!parts[3].equalsIgnoreCase("null"))
							meta.setDisplayName(name);
						if (!parts[4].equalsIgnoreCase("null"))
							meta.setLore(lore);
						itemstack.setItemMeta(meta);
						// The book file name comes from the sixth field, with the books folder
						// prepended.
						BookItem.giveBook(p, new File("plugins/JoinAndLeavePro/books/"
								+ parts[5]), itemstack, name, parts[6]);
					}
				} else if (parts.length == 8) {
					String item = parts[0];
					int amount = Integer.parseInt(parts[1]);
					short data = Short.parseShort(parts[2]);
					String name = ChatColor.translateAlternateColorCodes('&',
							parts[3]);
					name = name.replace("%p", p.getName());
					String loreString = ChatColor.translateAlternateColorCodes('&',
							parts[4]);
					loreString = loreString.replace("%p", p.getName());
					loreString = loreString.replace("%n", "\n");
					List<String> lore = Arrays.asList(loreString);
					// For eight fields the slot is read from the eighth field, not the sixth.
					int slot = Integer.parseInt(parts[7]);
					Material m = Material.matchMaterial(item);
					if (m instanceof Material) {
						ItemStack itemstack = new ItemStack(m, amount, data);
						ItemMeta meta = itemstack.getItemMeta();
						if (!parts[3].equalsIgnoreCase("null"))
							meta.setDisplayName(name);
						if (!parts[4].equalsIgnoreCase("null"))
							meta.setLore(lore);
						itemstack.setItemMeta(meta);
						BookItem.giveBook(p, new File("plugins/JoinAndLeavePro/books/"
								+ parts[5]), itemstack, name, parts[6], slot);
					}
				}
			} else {
				// A bare name gets amount 1 and no name or lore.
				Material m = Material.matchMaterial(input);
				if (m instanceof Material) {
					ItemStack itemstack = new ItemStack(m, 1);
					p.getInventory().addItem(itemstack);
				}
			}
		}
	}
}
