// Stand-in of the Minecraft 1.12 server (NMS) type for building and running aEssentials without a server.
package net.minecraft.server.v1_12_R1;

/** Header a and footer b of the tab list (callers set b by reflection, as for the real packet). */
public class PacketPlayOutPlayerListHeaderFooter implements Packet<Object> {
	private IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter() {
	}

	public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
		this.a = header;
	}

	IChatBaseComponent header() {
		return a;
	}

	IChatBaseComponent footer() {
		return b;
	}
}
