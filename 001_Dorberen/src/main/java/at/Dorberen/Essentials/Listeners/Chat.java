package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Commands.GLOBALMUTE;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener

{
	
	public Chat()
	{
		ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
	}
	
	
	
	

	/**
	 * Runs off the main thread, so it only reads the mute flag and cancels the event.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e)
	{
		if(GLOBALMUTE.gmute)
		{
			Player p = e.getPlayer();
			
		
				
				// Players with the bypass permission chat normally while the mute is on.
				if(!e.getPlayer().hasPermission("Essentials.bypass.globalmute"))
				{
					e.setCancelled(true);
					ESSENTIALS.sendHelp(p, "§cGlobalMute ist momentan aktiv.", "§cGlobalMute is enabled.");
					return;
				}
			
			
		}
	}

}
