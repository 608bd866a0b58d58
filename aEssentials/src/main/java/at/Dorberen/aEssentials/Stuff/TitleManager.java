/*
 * Sets a player's tab-list header and footer by building the server's own packet and sending it on
 * the player's connection.
 */
package at.Dorberen.aEssentials.Stuff;

import java.lang.reflect.Field;

import net.minecraft.server.v1_12_R1.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_12_R1.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TitleManager {
	
	/**
	 * Sets the header and footer of the player's tab list.
	 */
	public static void sendTabTitle(Player p, String header, String footer) {
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(ChatSerializer.a("{\"text\":\"" + header + "\"}"));
		try {
			// The constructor takes one component, used here as the header; the footer goes into
			// field b by reflection, and if that fails the trace is printed and the packet still
			// goes out.
			Field field = packet.getClass().getDeclaredField("b");
			field.setAccessible(true);
			field.set(packet, ChatSerializer.a("{\"text\":\"" + footer + "\"}"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}

}
