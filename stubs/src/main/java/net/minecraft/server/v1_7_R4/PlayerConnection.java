// Stand-in for the game server (stubs/, not part of the plug-in): an internal class under the name
// a server of that era has.
package net.minecraft.server.v1_7_R4;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;

public class PlayerConnection {
	private final String name;

	public PlayerConnection(String name) {
		this.name = name;
	}

	/**
	 * Prints the packet that the player is sent.
	 */
	public void sendPacket(Packet packet) {
		CraftServer.print("[" + name + " packet] " + packet);
	}
}
