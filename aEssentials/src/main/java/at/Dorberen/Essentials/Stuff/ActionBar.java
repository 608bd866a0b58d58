package at.Dorberen.Essentials.Stuff;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBar {
	
	/**
	 * Shows the message above the player's hot bar.
	 */
	public static void sendPlayerAnnouncement(Player p, String msg) {
		// Uses the spigot() part of the API, so it needs a Spigot-based server.
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(msg));
	}

}
