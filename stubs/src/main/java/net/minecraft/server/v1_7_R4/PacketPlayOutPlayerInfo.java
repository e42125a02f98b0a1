// Stand-in for the game server (stubs/, not part of the plug-in): an internal class under the name
// a server of that era has.
package net.minecraft.server.v1_7_R4;

/**
 * Adds a name to a player's tab list (online) or removes it.
 */
public class PacketPlayOutPlayerInfo extends Packet {
	private final String name;
	private final boolean online;
	private final int ping;

	public PacketPlayOutPlayerInfo(String name, boolean online, int ping) {
		this.name = name;
		this.online = online;
		this.ping = ping;
	}

	@Override
	public String toString() {
		return "player info: " + (online ? "add " : "remove ") + name + ", ping " + ping;
	}
}
