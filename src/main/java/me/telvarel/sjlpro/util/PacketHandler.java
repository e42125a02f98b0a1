package me.telvarel.sjlpro.util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Tab list packets for fake players. The server API has no call for them, so this goes by
 * reflection to the running server's internals, whose package names carry its version.
 */
public class PacketHandler {

	/**
	 * The player-info packet that adds the name to a tab list (online) or removes it.
	 */
	public static Object createPacket(String name, boolean online, int ping) throws Exception {
		return serverClass("PacketPlayOutPlayerInfo").getConstructor(String.class, boolean.class, int.class)
				.newInstance(name, online, ping);
	}

	public static void sendPacket(Player p, Object packet) throws Exception {
		Object handle = p.getClass().getMethod("getHandle").invoke(p);
		Object connection = handle.getClass().getField("playerConnection").get(handle);
		connection.getClass().getMethod("sendPacket", serverClass("Packet")).invoke(connection, packet);
	}

	/**
	 * The version is the last part of the server class's package, such as v1_7_R4.
	 */
	private static Class<?> serverClass(String name) throws ClassNotFoundException {
		String serverPackage = Bukkit.getServer().getClass().getPackage().getName();
		String version = serverPackage.substring(serverPackage.lastIndexOf('.') + 1);
		return Class.forName("net.minecraft.server." + version + "." + name);
	}
}
