package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Commands.SPEC;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listener
{
	
	public Quit()
	{
		ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
	}
	
	@EventHandler
	public void on(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		
		
		if(SPEC.vanish.contains(p))
		{
			SPEC.vanish.remove(p);
		}
		
		
		if(Join.PlayerIP.containsKey(p))
		{
		
			// Removes only if the stored host still matches the current one.
			Join.PlayerIP.remove(p, p.getAddress().getHostName());
			
			
		}
		
	}

}
