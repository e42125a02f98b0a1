// Stand-in for the game server (stubs/, not part of the plug-in): the server that the plug-in
// runs in, under the internal name a server of that era has, and the console lines it takes.
package org.bukkit.craftbukkit.v1_7_R4;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * One world; players are kept by name from their first mention, online or not.
 */
public class CraftServer implements Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final List<Player> online = new ArrayList<Player>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}
	};

	/**
	 * Becomes the server that Bukkit.getServer() answers with.
	 */
	public CraftServer(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	/**
	 * Prints a line of what a player or the server would see.
	 */
	public static void print(String line) {
		((CraftServer) Bukkit.getServer()).out.println(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return Collections.unmodifiableList(online);
	}

	public List<World> getWorlds() {
		return Collections.singletonList(world);
	}

	public World getWorld(String name) {
		// The name must match exactly here, while Bukkit's CraftServer looks worlds up without
		// regard to case.
		return world.getName().equals(name) ? world : null;
	}

	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return online.size();
	}

	/**
	 * Takes one console line; see the README for the lines.
	 */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].endsWith(":")) {
				dispatch(player(words[0].substring(0, words[0].length() - 1)), words, 1);
			} else if (words[0].equals("join")) {
				join(player(words[1]));
			} else if (words[0].equals("quit")) {
				quit(player(words[1]));
			} else if (words[0].equals("die")) {
				die(player(words[1]), words.length > 2 ? DamageCause.valueOf(words[2].toUpperCase()) : null);
			} else if (words[0].equals("op")) {
				player(words[1]).op = true;
			} else if (words[0].equals("perm")) {
				player(words[1]).permissions.add(words[2]);
			} else if (words[0].equals("vanish")) {
				player(words[1]).metadata.put("vanished", Collections.<MetadataValue>singletonList(new MetadataValue() {
					public boolean asBoolean() {
						return true;
					}
				}));
			} else if (words[0].equals("tp")) {
				boolean facing = words.length > 6;
				player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						Double.parseDouble(words[4]), facing ? Float.parseFloat(words[5]) : 0,
						facing ? Float.parseFloat(words[6]) : 0), TeleportCause.COMMAND);
			} else if (words[0].equals("tick")) {
				scheduler.tick(Integer.parseInt(words[1]));
			} else if (words[0].equals("inv")) {
				inventory(player(words[1]));
			} else if (!words[0].isEmpty()) {
				dispatch(console, words, 0);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			print("Missing a word: " + line);
		} catch (IllegalArgumentException e) {
			print("Not understood: " + line + " (" + e.getMessage() + ")");
		}
	}

	/**
	 * Disables every plug-in.
	 */
	public void shutdown() {
		// Plug-ins are disabled in load order, where Bukkit disables them in reverse load order.
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.disablePlugin(plugin);
		}
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = players.get(name);
		if (player == null) {
			player = new CraftPlayer(name, world.getSpawnLocation());
			players.put(name, player);
		}
		return player;
	}

	private void dispatch(CommandSender sender, String[] words, int start) {
		for (Plugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = ((JavaPlugin) plugin).getCommand(words[start].toLowerCase());
			// A command of a disabled plug-in is skipped and the search goes on to later plug-ins,
			// and no permission is checked; Bukkit tests the command's permission first and
			// refuses a disabled plug-in's command with an error.
			if (command != null && plugin.isEnabled() && command.getExecutor() != null) {
				try {
					// The boolean that onCommand returns is ignored, where Bukkit sends the
					// command's usage message to the sender when it is false.
					command.getExecutor().onCommand(sender, command, words[start],
							Arrays.copyOfRange(words, start + 1, words.length));
				} catch (RuntimeException e) {
					print("Unhandled exception executing command '" + words[start] + "' in " + plugin.getName() + ": " + e);
				}
				return;
			}
		}
		// Bukkit's text for this case also tells the sender to type /help.
		sender.sendMessage("Unknown command");
	}

	private void join(CraftPlayer player) {
		if (online.contains(player)) {
			print(player.getName() + " is online already");
			return;
		}
		online.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + player.getName() + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) {
			broadcastMessage(event.getJoinMessage());
		}
		player.playedBefore = true;
	}

	private void quit(CraftPlayer player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game");
		pluginManager.callEvent(event);
		if (event.getQuitMessage() != null) {
			broadcastMessage(event.getQuitMessage());
		}
		online.remove(player);
	}

	private void die(CraftPlayer player, DamageCause cause) {
		player.lastDamageCause = cause == null ? null : new EntityDamageEvent(cause);
		PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + " died");
		pluginManager.callEvent(event);
		if (event.getDeathMessage() != null) {
			broadcastMessage(event.getDeathMessage());
		}
	}

	private void inventory(CraftPlayer player) {
		ItemStack[] contents = player.getInventory().getContents();
		int stacks = 0;
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] != null) {
				print("[" + player.getName() + " slot " + slot + "] " + contents[slot]);
				stacks++;
			}
		}
		print("[" + player.getName() + " inventory] " + stacks + " stacks");
	}
}
