/*
 * While maintenance mode is on, refuses logins before the player joins unless their UUID is
 * whitelisted.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.EMethods;
import at.Dorberen.Essentials.Application.ESSENTIALS;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class PreLogin implements Listener
{	
	public PreLogin()
	{
		ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
	}
	
	@EventHandler
	public void on(AsyncPlayerPreLoginEvent e)
	{
		if(EMethods.isMaintenanceActive())
		{
			if(!EMethods.isWhitelisted(e.getUniqueId()))
			{
				// KICK_WHITELIST marks the refusal as a whitelist kick; the shown text is the
				// maintenance Message value with '&' codes translated.
				e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_WHITELIST, ChatColor.translateAlternateColorCodes('&', EMethods.getConfiguration("maintenance", "Message")));
			}
		}
	}
}
