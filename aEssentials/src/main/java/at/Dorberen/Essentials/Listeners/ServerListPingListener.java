/*
 * Sets the server-list description on every ping from two config lines, MOTD_01 and MOTD_02. Both
 * are joined with a newline and have their & color codes translated.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListPingListener implements Listener {
	
	public ServerListPingListener() {
		ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
	}
	
	@EventHandler
	public void on(ServerListPingEvent e) {
		
		// The config is read on each ping, so MOTD changes in memory apply immediately. Line two
		// always follows a newline, even when MOTD_02 is empty.
		e.setMotd(ChatColor.translateAlternateColorCodes('&', ESSENTIALS.getInstance().getConfig().getString("MOTD_01")) + "\n" + ChatColor.translateAlternateColorCodes('&', ESSENTIALS.getInstance().getConfig().getString("MOTD_02")));
		
	}

}
