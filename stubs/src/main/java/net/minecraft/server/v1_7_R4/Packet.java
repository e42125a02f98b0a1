// Stand-in for the game server (stubs/, not part of the plug-in): an internal class under the name
// a server of that era has.
package net.minecraft.server.v1_7_R4;

public abstract class Packet {
}
