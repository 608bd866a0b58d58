/*
 * Replaces the server-list message with two lines from the main config, MOTD_01 above MOTD_02,
 * each with '&' color codes translated and joined by a newline.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class MOTD implements Listener
{
	/**
	 * Registers itself on construction, so creating one instance is enough; each extra instance
	 * would add another registration.
	 */
	public MOTD()
	{		
		ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
	}
	
	@EventHandler
	public void on(ServerListPingEvent e)
	{
		e.setMotd(new StringBuilder(String.valueOf(ChatColor.translateAlternateColorCodes('&', ESSENTIALS.getInstance().getConfig().getString("MOTD_01")))).append("\n").append(ChatColor.translateAlternateColorCodes('&', ESSENTIALS.getInstance().getConfig().getString("MOTD_02"))).toString());
	}
}
