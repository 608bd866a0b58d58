// Stand-in of the Minecraft 1.12 server (NMS) type for building and running aEssentials without a server.
package net.minecraft.server.v1_12_R1;

/** The stand-in's connection only understands the tab-list packet: it shows it on the player. */
public class PlayerConnection {
	public final EntityPlayer player;

	public PlayerConnection(EntityPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet<?> packet) {
		// Unlike servers, other packets are dropped.
		if (packet instanceof PacketPlayOutPlayerListHeaderFooter) {
			PacketPlayOutPlayerListHeaderFooter p = (PacketPlayOutPlayerListHeaderFooter) packet;
			player.getBukkitEntity().showTabList(p.header() == null ? null : p.header().toPlainText(),
					p.footer() == null ? null : p.footer().toPlainText());
		}
	}
}
