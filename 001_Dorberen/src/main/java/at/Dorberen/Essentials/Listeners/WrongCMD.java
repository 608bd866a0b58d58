package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;

public class WrongCMD implements Listener
{

	public WrongCMD()
	{
		ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
	}
	
	@EventHandler
	public void on(PlayerCommandPreprocessEvent e)
	{
		Player p = e.getPlayer();
		
		if(!p.hasPermission("Essentials.look"))
		{
			// Plain substring checks, so any message containing these texts, such as "/pl" inside
			// "/play", is blocked for players without Essentials.look.
			if(e.getMessage().toLowerCase().contains("/?")|e.getMessage().toLowerCase().contains("/bukkit:?")|e.getMessage().toLowerCase().contains("/bukkit:me")|e.getMessage().toLowerCase().contains("/minecraft:me")|e.getMessage().toLowerCase().contains("/version")|e.getMessage().toLowerCase().contains("/icanhasbukkit")|e.getMessage().toLowerCase().contains("/about")|e.getMessage().toLowerCase().contains("/pl")|e.getMessage().toLowerCase().contains("/plugins")|e.getMessage().toLowerCase().contains("/bukkit:about")|e.getMessage().toLowerCase().contains("/bukkit:help")|e.getMessage().toLowerCase().contains("/ver"))
			{
				e.setCancelled(true);
				ESSENTIALS.sendHelp(p, "§c§oDieser Befehl ist geblockt.", "§c§oThis action is blocked.");
				return;
			}
		}
		
		
		
		// Only the first word is looked up; it keeps its leading slash, which the help map keys
		// use.
		String cmd = e.getMessage().split(" ")[0]; 
	    HelpTopic helptopic = Bukkit.getHelpMap().getHelpTopic(cmd);
	    
	    
	    
	       
			
			
	       
	       
	       
	       if(helptopic==null)
	       {
	    	   ESSENTIALS.sendHelp(p, "§7Der Befehl §b" + cmd + " §7ist uns leider nicht bekannt.", "§7The command §b" + cmd + " §7does not exist.");
				e.setCancelled(true);
	    	   
	    	   
	    	
	       }
	       else
	       {
	    	   // Explicitly uncancels, overriding a cancel set earlier by another listener for
	    	   // known commands.
	    	   e.setCancelled(false);
	       }
	
	
	
	 
	}
	
	
	
	
	
}
