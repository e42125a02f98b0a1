/*
 * Handles the plugin's /jl command, dispatching on the first argument to subcommands that reload
 * the plugin, show help, preview join features on the caller, broadcast fake join or leave
 * messages, read and write settings, teleport to or set spawns, and hand out books built from text
 * files. Player senders pass a permission check for most subcommands, while console senders reach
 * only reload, help, fake and config. Settings are read and written through the static methods of
 * Config and InvConfig. Names used in fake joins and leaves are kept in two static lists that
 * outlive any single command call and can be read through the static getters.
 */
package me.telvarel.sjlpro.commands;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import me.telvarel.sjlpro.config.Config;
import me.telvarel.sjlpro.config.InvConfig;
import me.telvarel.sjlpro.firework.SjlFirework;
import me.telvarel.sjlpro.inventory.BookItem;
import me.telvarel.sjlpro.inventory.JoinInventoryItems;
import me.telvarel.sjlpro.util.PacketHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/**
 * Implements Bukkit's CommandExecutor, so onCommand is called once per /jl invocation with the
 * label already removed from args, leaving args[0] as the subcommand name.
 */
public class JlCommand implements CommandExecutor {
	/**
	 * Replaced with a fresh instance at the start of every onCommand call; the methods in this
	 * class read settings through Config's static methods rather than this field.
	 */
	Config config;
	InvConfig invconfig;

	/**
	 * Gold tag put in front of most replies so players can tell which plugin is speaking.
	 */
	String prefix = ChatColor.GOLD + "[Join&LeavePro] ";

	/**
	 * Static so entries recorded by one command call remain visible to later calls and to other
	 * code through getFakeJoined; names are appended with no duplicate check and nothing shown
	 * here removes them.
	 */
	private static List<String> fakeJoined = Lists.newArrayList();
	/**
	 * Filled only by the leave branch of fakeCommand, on the same rules as fakeJoined.
	 */
	private static List<String> fakeLeft = Lists.newArrayList();

	/**
	 * Always returns true, so Bukkit never falls back to the usage text from the plugin
	 * description. Player senders are checked against the full subcommand list first; console
	 * senders go through the shorter chain after the big else-branch.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Both objects are rebuilt on each call before any subcommand runs.
		config = new Config();
		invconfig = new InvConfig();
		// With no arguments the help page is shown, and the length check below then skips all
		// dispatch, so the call ends at the final return true.
		if (args.length < 1) {
			helpPage(sender);
		}
		if (args.length > 0) {
			// Only a Player can be permission-checked here and teleported or given items, which is
			// why the player branch holds most subcommands.
			if (sender instanceof Player) {
				Player p = (Player) sender;
				// Every gated subcommand follows the same shape: run it if the permission node
				// matches, otherwise send the red refusal, then return true.
				if (args[0].equalsIgnoreCase("reload")) {
					if (p.hasPermission("sjlpro.reload"))
						reload(sender);
					else
						p.sendMessage(ChatColor.RED
								+ "You don't have access to this command");
					return true;
				} else if (args[0].equalsIgnoreCase("help")) {
					if (p.hasPermission("sjlpro.help"))
						helpPage(sender);
					else
						p.sendMessage(ChatColor.RED
								+ "You don't have access to this command");
					return true;
				} else if (args[0].equalsIgnoreCase("test")) {
					if (p.hasPermission("sjlpro.test"))
						testCommand(p, args);
					else
						p.sendMessage(ChatColor.RED
								+ "You don't have access to this command");
					return true;
				} else if (args[0].equalsIgnoreCase("fake")) {
					if (p.hasPermission("sjlpro.fake"))
						fakeCommand(sender, args);
					else
						p.sendMessage(ChatColor.RED
								+ "You don't have access to this command");
					return true;
				} else if (args[0].equalsIgnoreCase("config")) {
					if (p.hasPermission("sjlpro.config"))
						try {
							configCommand(sender, args);
						} catch (Exception e) {
							e.printStackTrace();
						}
					else
						p.sendMessage(ChatColor.RED
								+ "You don't have access to this command");
					return true;
				} else if (args[0].equalsIgnoreCase("spawn")) {
					// TeleportCause.PLUGIN marks the teleport as coming from a plugin for
					// listeners of PlayerTeleportEvent. spawn and firstspawn have no permission
					// check and no return, so they finish at the final return true.
					p.teleport(Config.getLoginSpawn(), PlayerTeleportEvent.TeleportCause.PLUGIN);
					p.getLocation().setYaw(Config.getLoginSpawn().getYaw());
					p.getLocation().setPitch(Config.getLoginSpawn().getPitch());
				} else if (args[0].equalsIgnoreCase("firstspawn")) {
					p.teleport(Config.getFirstLoginSpawn(), PlayerTeleportEvent.TeleportCause.PLUGIN);
					p.getLocation().setYaw(Config.getFirstLoginSpawn().getYaw());
					p.getLocation().setPitch(Config.getFirstLoginSpawn().getPitch());
				} else if (args[0].equalsIgnoreCase("setspawn")) {
					// A successful save is confirmed to the player; if the setter throws, the
					// stack trace goes to the console and the player gets no message.
					if (p.hasPermission("sjlpro.setspawn"))
						try {
							Config.setLoginSpawn(p.getLocation());
							p.sendMessage(prefix + ChatColor.GREEN + "Spawn set at your location");
						} catch (Exception e) {
							e.printStackTrace();
						}
					else
						p.sendMessage(ChatColor.RED
								+ "You don't have access to this command");
				}
				else if (args[0].equalsIgnoreCase("setfirstspawn")) {
					if (p.hasPermission("sjlpro.setfirstspawn"))
						try {
							Config.setFirstLoginSpawn(p.getLocation());
							p.sendMessage(prefix + ChatColor.GREEN + "First spawn set at your location");
						} catch (Exception e) {
							e.printStackTrace();
						}
					else
						p.sendMessage(ChatColor.RED
								+ "You don't have access to this command");
				}
				else if (args[0].equalsIgnoreCase("getbook")) {
				    // Argument count picks the variant: two arguments give just the file, three
				    // add a title and four or more add title and author; anything past args[3] is
				    // ignored. For example "/jl getbook rules &6Rules Admin" gives a book with a
				    // gold title and author "Admin".
				    if (args.length > 1) {
				      if (args.length > 3) {
				        try {
				          // Title and author go through translateAlternateColorCodes so that '&'
				          // colour codes typed in chat become real colour codes. An IOException
				          // thrown by bookFile for a name outside the books folder lands in the
				          // same catch as a read failure.
				          BookItem.giveBook(p, bookFile(args[1]), new ItemStack(Material.WRITTEN_BOOK), ChatColor.translateAlternateColorCodes('&', args[2]), ChatColor.translateAlternateColorCodes('&', args[3]));
				          p.sendMessage(prefix + ChatColor.GREEN + "Generated book (" + args[1] + "), Title: " + args[2] + ", Author: " + args[3]);
				        } catch (IOException e) {
				          p.sendMessage(prefix + ChatColor.RED + "Could not make the book (" + args[1] + ")");
				          e.printStackTrace();
				        }
				      } else if (args.length > 2) {
				        try {
				          BookItem.giveBook(p, bookFile(args[1]), new ItemStack(Material.WRITTEN_BOOK), ChatColor.translateAlternateColorCodes('&', args[2]));
				          p.sendMessage(prefix + ChatColor.GREEN + "Generated book (" + args[1] + "), Title: " + args[2]);
				        } catch (IOException e) {
				          p.sendMessage(prefix + ChatColor.RED + "Could not make the book (" + args[1] + ")");
				          e.printStackTrace();
				        }
				      } else {
				        try {
				          // Without title or author the plain overload of giveBook is used, so
				          // BookItem decides those values.
				          BookItem.giveBook(p, bookFile(args[1]), new ItemStack(Material.WRITTEN_BOOK));
				          p.sendMessage(prefix + ChatColor.GREEN + "Generated book (" + args[1] + ")");
				        } catch (IOException e) {
				          p.sendMessage(prefix + ChatColor.RED + "Could not make the book (" + args[1] + ")");
				          e.printStackTrace();
				        } 
				      } 
				    } else {
				      // Reached when only "getbook" was typed, because the file name is required.
				      p.sendMessage(prefix + "Usage: /jl getbook <bookfile> [title] [author]");
				    } 
				} 
			} else if (args[0].equalsIgnoreCase("reload")) {
				// Console sender
				reload(sender);
				// Console reload and help return right away, skipping the separate fake and config
				// checks below.
				return true;
			} else if (args[0].equalsIgnoreCase("help")) {
				helpPage(sender);
				return true;
			} else if (args[0].equalsIgnoreCase("test")) {
				// The test subcommands act on the sender's own player, so a console sender only
				// gets this refusal.
				sender.sendMessage(ChatColor.RED + "Only for players");
			}
			// Separate if statements rather than else-if, so console fake and config run without
			// any permission check, and only when the sender is not a player, because the player
			// branch above already returned or fell through past these lines.
			if (args[0].equalsIgnoreCase("fake")) {
				fakeCommand(sender, args);
			}
			if (args[0].equalsIgnoreCase("config")) {
				try {
					configCommand(sender, args);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Reached by every path that did not return earlier, including the spawn commands and
		// unknown subcommands, which get no reply.
		return true;

	}

	/**
	 * Resolves a book name to a .txt file inside plugins/JoinAndLeavePro/books, or throws
	 * IOException when the resolved path would leave that folder.
	 */
	private File bookFile(String name) throws IOException {
		File base = new File("plugins/JoinAndLeavePro/books/");
		// ".txt" is appended only when missing, so "rules" and "rules.txt" both give
		// books/rules.txt. The path is relative, so it is resolved against the server's working
		// directory.
		File file = new File("plugins/JoinAndLeavePro/books/" + name + (name.endsWith(".txt") ? "" : ".txt"));
		// The trailing separator makes the prefix test folder-exact: a sibling folder such as
		// "books2" would otherwise pass because its path begins with "books".
		String basePath = base.getCanonicalPath() + File.separator;
		// Canonical paths resolve ".." and links before comparing. For example "../config" becomes
		// plugins/JoinAndLeavePro/config.txt, which does not start with the books path, so the
		// IOException is thrown and getbook reports that it could not make the book.
		if (!file.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Book file is not inside the books folder: " + name);
		}
		return file;
	}

	/**
	 * Previews one join feature on the calling player, chosen by args[1] and its short alias. Each
	 * feature first checks its own enable flag and, when it is off, tells the player so instead of
	 * acting.
	 */
	private void testCommand(Player p, String[] args) {
		if (args.length > 1) {
			// FIREWORK TEST------------------------------------------------------------------------------
			if (args[1].equalsIgnoreCase("firework")
					|| args[1].equalsIgnoreCase("fw")) {
				// The firework is shot only when the join firework is enabled in Config, matching
				// what a real join would do.
				if (Config.fireworkOnJoin()) {
					SjlFirework.shootFirework(p);
				} else {
					p.sendMessage(prefix + ChatColor.GREEN
							+ "Firework on join is disabled");
				}
				return;
			}
			// JOINMESSAGE TEST---------------------------------------------------------------------------
			if (args[1].equalsIgnoreCase("joinmessage")
					|| args[1].equalsIgnoreCase("jm")) {
				// Only the calling player sees the message, unlike a real join broadcast; "%p" in
				// the configured text is replaced with the player's name after '&' codes are
				// translated.
				if (Config.joinMessageEnabled()) {
					String cfgmsg = ChatColor.translateAlternateColorCodes('&',
							Config.joinMessage());
					String message = cfgmsg.replace("%p", p.getName());
					p.sendMessage(message);
				} else {
					p.sendMessage(prefix + ChatColor.GREEN
							+ "Join message is disabled");
				}
				return;
			}
			// FIRST JOIN MESSAGE TEST---------------------------------------------------------------------
			if (args[1].equalsIgnoreCase("firstjoinmessage")
					|| args[1].equalsIgnoreCase("fjm")) {
				// Same steps as the join message preview, but using the first-join text and its
				// own enable flag.
				if (Config.firstJoinMessageEnabled()) {
					String cfgmsg = ChatColor.translateAlternateColorCodes('&',
							Config.firstJoinMessage());
					String message = cfgmsg.replace("%p", p.getName());
					p.sendMessage(message);
				} else {
					p.sendMessage(prefix + ChatColor.GREEN
							+ "First join message is disabled");
				}
			}
			// LEAVE MESSAGE TEST--------------------------------------------------------------------------
			if (args[1].equalsIgnoreCase("leavemessage")
					|| args[1].equalsIgnoreCase("lm")) {
				// Leave preview follows the same replace-and-send steps, using the leave message
				// and its flag.
				if (Config.leaveMessageEnabled()) {
					String cfgmsg = ChatColor.translateAlternateColorCodes('&',
							Config.leaveMessage());
					String message = cfgmsg.replace("%p", p.getName());
					p.sendMessage(message);
				} else {
					p.sendMessage(prefix + ChatColor.GREEN
							+ "Leave message is disabled");
				}
				return;
			}
			// DEFAULT GAMEMODE TEST-----------------------------------------------------------------------
			if (args[1].equalsIgnoreCase("gamemode")
					|| args[1].equalsIgnoreCase("defaultgamemode")
					|| args[1].equalsIgnoreCase("dg")
					|| args[1].equalsIgnoreCase("dgm")
					|| args[1].equalsIgnoreCase("gm")) {
				// Applies the configured default gamemode to the player at once, as a join would.
				if (Config.changeGamemode()) {
					// The stored value is matched by name or number, ignoring case: "CREATIVE" or
					// "1" gives creative and "ADVENTURE" or "2" gives adventure.
					if (Config.defaultGamemode().equalsIgnoreCase("CREATIVE")
							|| Config.defaultGamemode().equalsIgnoreCase("1")) {
						p.setGameMode(GameMode.CREATIVE);
					} else if (Config.defaultGamemode().equalsIgnoreCase(
							"ADVENTURE")
							|| Config.defaultGamemode().equalsIgnoreCase("2")) {
						p.setGameMode(GameMode.ADVENTURE);
					} else {
						// Any other stored value, such as "survival", "0" or text that is not a
						// gamemode, ends up as survival.
						p.setGameMode(GameMode.SURVIVAL);
					}
				} else {
					p.sendMessage(prefix + ChatColor.GREEN
							+ "Change gamemode on join is disabled");
				}

				return;
			}
			// STARTERSKIT TEST----------------------------------------------------------------------------
			if (args[1].equalsIgnoreCase("starterskit")
					|| args[1].equalsIgnoreCase("sk")) {
				// giveStartersKit can throw NumberFormatException or IOException while building
				// items; both are printed to the console and the player gets no message.
				if (InvConfig.enableStartersKit()) {
					try {
						JoinInventoryItems.giveStartersKit(p);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					p.sendMessage(prefix + ChatColor.GREEN
							+ "Starterskit is disabled");
				}
				return;
			}
			// SPECIFIC JOIN INVENTORY TEST----------------------------------------------------------------
			if (args[1].equalsIgnoreCase("joininventory")
					|| args[1].equalsIgnoreCase("ji")) {
				if (InvConfig.enableJoinInventory()) {
					// Clearing happens before the items are given, so when clear-old-inventory is
					// on the player ends with only the join inventory.
					if (InvConfig.clearOldInventory()) {
						p.getInventory().clear();
					}
					try {
						JoinInventoryItems.giveJoinInventory(p);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					p.sendMessage(prefix + ChatColor.GREEN
							+ "Specific join inventory is disabled");
				}

			}
		} else {
			// Reached only when no feature name follows "test"; an unknown feature name gets no
			// reply at all.
			p.sendMessage(prefix + ChatColor.RED
					+ "Usage: /jl test <fw/jm/lm/fjm/sk/ji/gm>");
		}

	}

	/**
	 * Broadcasts the configured join, first-join or leave message for a made-up name in args[2],
	 * records the name and sends a packet built by PacketHandler to every online player. It also
	 * lists the recorded names. args[1] is matched by substring, so "join", "j0in2" or "joined"
	 * all count if they contain the key.
	 */
	private void fakeCommand(CommandSender s, String[] args) {
		// Every branch needs at least a mode and a name; shorter input falls through to the usage
		// line at the end.
		if (args.length > 2) {
			// "fi" is tested before "jo" because "firstjoin" contains both; checking "jo" first
			// would never reach the first-join branch. A first join broadcasts the first-join
			// message and then the normal join message.
			if (args[1].contains("fi")) {
				String cfgmsg = ChatColor.translateAlternateColorCodes('&',
						Config.firstJoinMessage());
				String message = cfgmsg.replace("%p", args[2]);
				Bukkit.broadcastMessage(message);
				String cfgmsg2 = ChatColor.translateAlternateColorCodes('&',
						Config.joinMessage());
				String message2 = cfgmsg2.replace("%p", args[2]);
				Bukkit.broadcastMessage(message2);
				String listName = args[2];
				// Names longer than 16 characters are cut to their first 16 before being recorded
				// and put in the packet; for example "AVeryLongPlayerName1" becomes
				// "AVeryLongPlayerN". The broadcast text still uses the full args[2].
				if (listName.length() > 16)
					listName = listName.substring(0, 16);
				fakeJoined.add(listName);
				try {
					// The boolean marks the packet as a join (true) or a leave (false); the third
					// argument is a fresh random int from 0 to 9. The same packet object is sent
					// to each online player.
					Object packet = PacketHandler.createPacket(listName, true,
							new Random().nextInt(10));
					for (Player p : Bukkit.getServer().getOnlinePlayers()) {
						PacketHandler.sendPacket(p, packet);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
			if (args[1].contains("jo")) {
				String cfgmsg = ChatColor.translateAlternateColorCodes('&',
						Config.joinMessage());
				String message = cfgmsg.replace("%p", args[2]);
				Bukkit.broadcastMessage(message);
				String listName = args[2];
				if (listName.length() > 16)
					listName = listName.substring(0, 16);
				fakeJoined.add(listName);
				try {
					Object packet = PacketHandler.createPacket(listName, true,
							new Random().nextInt(10));
					for (Player p : Bukkit.getServer().getOnlinePlayers()) {
						PacketHandler.sendPacket(p, packet);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
			// Leave records the name in fakeLeft rather than fakeJoined and builds the packet with
			// false.
			if (args[1].contains("le")) {
				String cfgmsg = ChatColor.translateAlternateColorCodes('&',
						Config.leaveMessage());
				String message = cfgmsg.replace("%p", args[2]);
				Bukkit.broadcastMessage(message);
				String listName = args[2];
				if (listName.length() > 16)
					listName = listName.substring(0, 16);
				fakeLeft.add(listName);
				try {
					Object packet = PacketHandler.createPacket(listName, false,
							new Random().nextInt(10));
					for (Player p : Bukkit.getServer().getOnlinePlayers()) {
						PacketHandler.sendPacket(p, packet);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
			// "/jl fake list join" and "/jl fake list leave" print the recorded names; args[2] is
			// again matched by substring.
			if (args[1].contains("list")) {
				if (args[2].contains("jo")) {
					StringBuilder message = new StringBuilder();
					// Each name is followed by ", " and the last two characters are cut off
					// afterwards; for example [Alex, Sam] builds "Alex, Sam, " and prints "Alex,
					// Sam". The isEmpty check keeps the substring from running on an empty string.
					if (!fakeJoined.isEmpty()) {
						for (String string : fakeJoined) {
							message.append(string);
							message.append(", ");
						}
						String message2 = message.toString();
						s.sendMessage(prefix
								+ ChatColor.GREEN
								+ "Fake joined players: "
								+ message2.substring(0, message2.length() - 2));
					} else {
						s.sendMessage(prefix + ChatColor.GREEN
								+ "There are no fake joined players");
					}
					return;
				}
				if (args[2].contains("le")) {
					StringBuilder message = new StringBuilder();
					if (!fakeLeft.isEmpty()) {
						for (String string : fakeLeft) {
							message.append(string);
							message.append(", ");
						}
						String message2 = message.toString();
						s.sendMessage(prefix
								+ ChatColor.GREEN
								+ "Fake left players: "
								+ message2.substring(0, message2.length() - 2));
					} else {
						s.sendMessage(prefix + ChatColor.GREEN
								+ "There are no fake left players");
					}
					return;
				}
			}
		}
		// Shown for too few arguments and for any mode or list target that matched none of the
		// branches.
		s.sendMessage(prefix + ChatColor.RED
				+ "Usage: /jl fake <join/leave/firstjoin> <player>");
	}

	/**
	 * Sends the fixed help text line by line; it does not check the sender's permissions, so every
	 * listed subcommand is shown to everyone.
	 */
	private void helpPage(CommandSender s) {
		s.sendMessage(ChatColor.GOLD + "+-+ Join & Leave Pro Help +-+");
		s.sendMessage(ChatColor.BLUE + "/jl reload");
		s.sendMessage(ChatColor.GRAY + "Reloads the plugin");
		s.sendMessage(ChatColor.BLUE + "/jl help");
		s.sendMessage(ChatColor.GRAY + "Shows the help page");
		s.sendMessage(ChatColor.BLUE + "/jl test <fw/jm/lm/fjm/sk/ji/gm>");
		s.sendMessage(ChatColor.GRAY + "Tests things like the join message");
		s.sendMessage(ChatColor.BLUE
				+ "/jl fake <join/leave/firstjoin> <player>");
		s.sendMessage(ChatColor.GRAY + "Fake a join or leave");
		s.sendMessage(ChatColor.BLUE + "/jl config set <argument> <true|false>");
		s.sendMessage(ChatColor.GRAY + "Change parts of the config");
		s.sendMessage(ChatColor.BLUE + "/jl config get <argument>");
		s.sendMessage(ChatColor.GRAY + "Get the value of parts of the config");
		s.sendMessage(ChatColor.BLUE + "/jl config [get|set] help");
		s.sendMessage(ChatColor.GRAY
				+ "Help for /jl config set or /jl config get");
	}

	/**
	 * Reloads by disabling and then re-enabling the plugin through Bukkit's PluginManager, so its
	 * disable and enable steps run again.
	 */
	private void reload(CommandSender s) {
		s.sendMessage(prefix + ChatColor.GREEN + "Reloading...");
		PluginManager pm = Bukkit.getServer().getPluginManager();
		// Looked up by the registered plugin name "JoinAndLeavePro" rather than by a reference
		// held here.
		Plugin sjl = pm.getPlugin("JoinAndLeavePro");
		pm.disablePlugin(sjl);
		pm.enablePlugin(sjl);
		s.sendMessage(prefix + ChatColor.GREEN + "Done Reloading!");
	}

	/**
	 * Reads or writes one setting. args[0] is "config", args[1] picks get or set, args[2] names
	 * the setting and, for set, args[3] onward hold the value. Exceptions from the Config and
	 * InvConfig setters pass to onCommand, which prints them.
	 */
	private void configCommand(CommandSender s, String[] args) throws Exception {
		// Only "/jl config" was typed, so neither get nor set can be chosen.
		if (args.length < 2) {
			s.sendMessage(prefix
					+ ChatColor.RED
					+ "Usage: /jl config set <argument> <true|false>, or /jl config get <argument>");
			return;
		}
		// SET/GET HELP MENU FOR SETTING THE CONFIG----------------------------------------------------
		if ((args.length >= 1 && args.length <= 3)
				&& args[1].equalsIgnoreCase("set")) {
			// Covers "/jl config set" with no setting name or with a name but no value, such as
			// "/jl config set joinMessage", which is three arguments.
			s.sendMessage(prefix + ChatColor.RED
					+ "Usage: /jl config set <argument> <value>");
			s.sendMessage(prefix
					+ ChatColor.GREEN
					+ "Arguments: enableJoinMessage, joinMessage, enableFirstJoinMessage, firstJoinMessage, enableLeaveMessage, leaveMessage, enableFirework, "
					+ "changeGamemode, defaultGamemode, enableStarterskit, starterskit, enableJoinInventory, joinInventory, enablePotionEffects, potionEffects");
			return;
		} else if ((args.length >= 1 && args.length < 3)
				&& args[1].equalsIgnoreCase("get")) {
			// "/jl config get" with no setting name gets the list of readable names.
			s.sendMessage(prefix + ChatColor.RED
					+ "Usage: /jl config get <argument>");
			s.sendMessage(prefix
					+ ChatColor.GREEN
					+ "Arguments: enableJoinMessage, joinMessage, enableFirstJoinMessage, firstJoinMessage, enableLeaveMessage, leaveMessage, enableFirework, "
					+ "changeGamemode, defaultGamemode, enableStarterskit, starterskit, enableJoinInventory, joinInventory, enablePotionEffects, potionEffects");
			return;
		}
		// GET VALUES--------------------------------------------------------------------------------
		if (args.length > 2) {
			// Each known name sends the current value from Config or InvConfig; names are matched
			// ignoring case, so "JOINMESSAGE" also works.
			if (args[1].equalsIgnoreCase("get")) {
				if (args[2].equalsIgnoreCase("enableJoinMessage")) {
					s.sendMessage(prefix + ChatColor.GREEN
							+ "enable-join-message is set to: "
							+ Config.joinMessageEnabled());
					return;
				} else if (args[2].equalsIgnoreCase("joinMessage")) {
					s.sendMessage(prefix + ChatColor.GREEN
							+ "join-message is set to: " + Config.joinMessage());
					return;
				} else if (args[2].equalsIgnoreCase("enableFirstJoinMessage")) {
					s.sendMessage(prefix
							+ ChatColor.GREEN
							+ "enable-first-join-message is set to: "
							+ Config.firstJoinMessageEnabled());
					return;
				} else if (args[2].equalsIgnoreCase("firstJoinMessage")) {
					s.sendMessage(prefix
							+ ChatColor.GREEN
							+ "first-join-message is set to: "
							+ Config.firstJoinMessage());
					return;
				} else if (args[2].equalsIgnoreCase("enableLeaveMessage")) {
					s.sendMessage(prefix
							+ ChatColor.GREEN
							+ "enable-leave-message is set to: "
							+ Config.leaveMessageEnabled());
					return;
				} else if (args[2].equalsIgnoreCase("leaveMessage")) {
					s.sendMessage(prefix
							+ ChatColor.GREEN
							+ "leave-message is set to: "
							+ Config.leaveMessage());
					return;
				} else if (args[2].equalsIgnoreCase("enableFirework")) {
					s.sendMessage(prefix + ChatColor.GREEN
							+ "enable-firework is set to: "
							+ Config.fireworkOnJoin());
					return;
				} else if (args[2].equalsIgnoreCase("changeGamemode")) {
					s.sendMessage(prefix + ChatColor.GREEN
							+ "change-gamemode is set to: "
							+ Config.changeGamemode());
					return;
				} else if (args[2].equalsIgnoreCase("defaultGamemode")) {
					s.sendMessage(prefix + ChatColor.GREEN
							+ "gamemode is set to: " + Config.defaultGamemode());
					return;
				} else if (args[2].equalsIgnoreCase("enableStarterskit")) {
					s.sendMessage(prefix + ChatColor.GREEN
							+ "enable-starters-kit is set to: "
							+ InvConfig.enableStartersKit());
					return;
				} else if (args[2].equalsIgnoreCase("startersKit")) {
					// Kit, join inventory and potion effect contents are not read here; the sender
					// gets a message pointing to the config file instead.
					s.sendMessage(prefix
							+ ChatColor.RED
							+ "This option is not yet available, you'll have to go to the config to see this");
					return;
				} else if (args[2].equalsIgnoreCase("enableJoinInventory")) {
					s.sendMessage(prefix
							+ ChatColor.GREEN
							+ "enable-join-inventory is set to: "
							+ InvConfig.enableJoinInventory());
					return;
				} else if (args[2].equalsIgnoreCase("joinInventory")) {
					s.sendMessage(prefix
							+ ChatColor.RED
							+ "This option is not yet available, you'll have to go to the config to see this");
					return;
				} else if (args[2].equalsIgnoreCase("enablePotionEffects")) {
					s.sendMessage(prefix + ChatColor.GREEN
							+ "enable-potion-effects is set to: "
							+ Config.getPotionEffectsEnabled());
					return;
				} else if (args[2].equalsIgnoreCase("potionEffects")) {
					s.sendMessage(prefix
							+ ChatColor.RED
							+ "This option is not yet available, you'll have to go to the config to see this");
					return;
				} else {
					// An unknown setting name re-sends the get usage and the argument list and
					// returns before the set checks.
					s.sendMessage(prefix + ChatColor.RED
							+ "Usage: /jl config get <argument>");
					s.sendMessage(prefix
							+ ChatColor.GREEN
							+ "Arguments: enableJoinMessage, joinMessage, enableFirstJoinMessage, firstJoinMessage, enableLeaveMessage, leaveMessage, enableFirework, "
							+ "changeGamemode, defaultGamemode, enableStarterskit, starterskit, enableJoinInventory, joinInventory, enablePotionEffects, potionEffects");
					return;
				}
			}
		}
		// SET VALUES------------------------------------------------------------------------
		if (args.length > 3 && args[1].equalsIgnoreCase("set")) {
			// The value is rebuilt from args[3] onward with single spaces so message settings may
			// contain spaces; for example "/jl config set joinMessage &eWelcome %p" stores
			// "&eWelcome %p". Boolean settings read args[3] alone.
			StringBuilder message = new StringBuilder();
			message.append(args[3]);
			for (int i = 4; i < args.length; i++) {
				message.append(" ");
				message.append(args[i]);
			}
			if (args[2].equalsIgnoreCase("enableJoinMessage")) {
				// Only "true" or "false", in any case, change a boolean setting; any other word
				// leaves it unchanged and asks for a boolean.
				if (args[3].equalsIgnoreCase("true")) {
					Config.setEnableJoinMessage(true);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-join-message to: true");
				} else if (args[3].equalsIgnoreCase("false")) {
					Config.setEnableJoinMessage(false);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-join-message to: false");
				} else {
					s.sendMessage(ChatColor.RED
							+ "Enter a boolean please (true/false)");
				}
				return;
			} else if (args[2].equalsIgnoreCase("joinMessage")) {
				// Message settings are stored as typed, with '&' codes and "%p" left in; they are
				// translated and filled only when a message is sent.
				Config.setJoinMessage(message.toString());
				s.sendMessage(prefix + ChatColor.GREEN
						+ "Set join-message to: " + message);
				return;
			} else if (args[2].equalsIgnoreCase("enableFirstJoinMessage")) {
				if (args[3].equalsIgnoreCase("true")) {
					Config.setEnableFirstJoinMessage(true);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-first-join-message to: true");
				} else if (args[3].equalsIgnoreCase("false")) {
					Config.setEnableFirstJoinMessage(false);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-first-join-message to: false");
				} else {
					s.sendMessage(ChatColor.RED
							+ "Enter a boolean please (true/false)");
				}
				return;
			} else if (args[2].equalsIgnoreCase("firstJoinMessage")) {
				Config.setFirstJoinMessage(message.toString());
				s.sendMessage(prefix + ChatColor.GREEN
						+ "Set first-join-message to: " + message);
				return;
			} else if (args[2].equalsIgnoreCase("enableLeaveMessage")) {
				if (args[3].equalsIgnoreCase("true")) {
					Config.setEnableLeaveMessage(true);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-leave-message to: true");
				} else if (args[3].equalsIgnoreCase("false")) {
					Config.setEnableLeaveMessage(false);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-leave-message to: false");
				} else {
					s.sendMessage(ChatColor.RED
							+ "Enter a boolean please (true/false)");
				}
				return;
			} else if (args[2].equalsIgnoreCase("leaveMessage")) {
				Config.setLeaveMessage(message.toString());
				s.sendMessage(prefix + ChatColor.GREEN
						+ "Set leave-message to: " + message);
				return;
			} else if (args[2].equalsIgnoreCase("enableFirework")) {
				if (args[3].equalsIgnoreCase("true")) {
					Config.setEnableFirework(true);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-firework to: true");
				} else if (args[3].equalsIgnoreCase("false")) {
					Config.setEnableFirework(false);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-firework to: false");
				} else {
					s.sendMessage(ChatColor.RED
							+ "Enter a boolean please (true/false)");
				}
				return;
			} else if (args[2].equalsIgnoreCase("changeGamemode")) {
				if (args[3].equalsIgnoreCase("true")) {
					Config.setChangeGamemode(true);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set change-gamemode to: true");
				} else if (args[3].equalsIgnoreCase("false")) {
					Config.setChangeGamemode(false);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set change-gamemode to: false");
				} else {
					s.sendMessage(ChatColor.RED
							+ "Enter a boolean please (true/false)");
				}
				return;
			} else if (args[2].equalsIgnoreCase("defaultGamemode")) {
				// The gamemode is stored as the raw word; the gamemode preview above reads it as
				// CREATIVE or 1, ADVENTURE or 2, and anything else as survival.
				Config.setGamemode(args[3]);
				s.sendMessage(prefix + ChatColor.GREEN
						+ "Set default-gamemode to: " + args[3]);
				return;
			} else if (args[2].equalsIgnoreCase("enableStarterskit")) {
				if (args[3].equalsIgnoreCase("true")) {
					InvConfig.setEnableStartersKit(true);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-starterskit to: true");
				} else if (args[3].equalsIgnoreCase("false")) {
					InvConfig.setEnableStartersKit(false);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-starterskit to: false");
				} else {
					s.sendMessage(ChatColor.RED
							+ "Enter a boolean please (true/false)");
				}
				return;
			} else if (args[2].equalsIgnoreCase("starterskit")) {
				s.sendMessage(prefix
						+ ChatColor.RED
						+ "This option is not yet available, you'll have to edit the "
						+ "starterskit in the config.");
				return;
			} else if (args[2].equalsIgnoreCase("enableJoinInventory")) {
				if (args[3].equalsIgnoreCase("true")) {
					InvConfig.setEnableJoinInventory(true);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-join-inventory to: true");
				} else if (args[3].equalsIgnoreCase("false")) {
					InvConfig.setEnableJoinInventory(false);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-join-inventory to: false");
				} else {
					s.sendMessage(ChatColor.RED
							+ "Enter a boolean please (true/false)");
				}
				return;
			} else if (args[2].equalsIgnoreCase("joinInventory")) {
				s.sendMessage(prefix
						+ ChatColor.RED
						+ "This option is not yet available, you'll have to edit the "
						+ "join inventory in the config.");
				return;
			} else if (args[2].equalsIgnoreCase("clearOldInventory")) {
				// clearOldInventory can be set here, though it is left out of the argument list
				// shown to users.
				if (args[3].equalsIgnoreCase("true")) {
					InvConfig.setClearOldInv(true);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set clear-old-inventory to: true");
				} else if (args[3].equalsIgnoreCase("false")) {
					InvConfig.setClearOldInv(false);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set clear-old-inventory to: false");
				} else {
					s.sendMessage(ChatColor.RED
							+ "Enter a boolean please (true/false)");
				}
				return;
			} else if (args[2].equalsIgnoreCase("enablePotionEffects")) {
				if (args[3].equalsIgnoreCase("true")) {
					Config.setPotionEffectsEnabled(true);
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-potion-effects to: true");
				} else if (args[3].equalsIgnoreCase("false")) {
					s.sendMessage(prefix + ChatColor.GREEN
							+ "Set enable-potion-effects to: false");
					Config.setPotionEffectsEnabled(false);
				} else {
					s.sendMessage(ChatColor.RED
							+ "Enter a boolean please (true/false)");
				}
				return;
			} else if (args[2].equalsIgnoreCase("potionEffects")) {
				s.sendMessage(prefix
						+ ChatColor.RED
						+ "This option is not yet available, you'll have to edit the "
						+ "potion effects in the config.");
				return;
			} else {
				s.sendMessage(prefix + ChatColor.RED
						+ "Usage: /jl config set <argument> <true|false>");
				s.sendMessage(prefix
						+ ChatColor.GREEN
						+ "Arguments: enableJoinMessage, joinMessage, enableFirstJoinMessage, firstJoinMessage, enableLeaveMessage, leaveMessage, enableFirework, "
						+ "changeGamemode, defaultGamemode, enableStarterskit, starterskit, enableJoinInventory, joinInventory, enablePotionEffects, potionEffects");
				return;
			}
		}
		// Reached for input that matched neither the get nor the set branch, such as "/jl config
		// foo bar", and answers with the set usage.
		s.sendMessage(prefix + ChatColor.RED
				+ "Usage: /jl config set <argument> <true|false>");
		s.sendMessage(prefix
				+ ChatColor.GREEN
				+ "Arguments: enableJoinMessage, joinMessage, enableFirstJoinMessage, firstJoinMessage, enableLeaveMessage, leaveMessage, enableFirework, "
				+ "changeGamemode, defaultGamemode, enableStarterskit, starterskit, enableJoinInventory, joinInventory, enablePotionEffects, potionEffects");

	}

	/**
	 * Returns the live static list itself, so callers see later additions and any change they make
	 * affects the list kept here.
	 */
	public static List<String> getFakeJoined() {
		return fakeJoined;
	}

	/**
	 * Like getFakeJoined, returns the live list of names recorded by fake leaves.
	 */
	public static List<String> getFakeLeft() {
		return fakeLeft;
	}
}
