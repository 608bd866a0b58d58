package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;

/**
 * Blocks server-info commands for players without Essentials.look, and rejects commands that have
 * no help topic.
 */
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
		
		// In Java, | binds tighter than &&, so the permission check guards the whole OR chain.
		// Matching uses contains on the lowercased text, so any message containing one of these
		// strings is caught, including arguments.
		if(!p.hasPermission("Essentials.look") && e.getMessage().toLowerCase().contains("/?")
				| e.getMessage().toLowerCase().contains("/bukkit:?")
				| e.getMessage().toLowerCase().contains("/bukkit:me") 
				| e.getMessage().toLowerCase().contains("/minecraft:me") 
				| e.getMessage().toLowerCase().contains("/version")
				| e.getMessage().toLowerCase().contains("/icanhasbukkit") 
				| e.getMessage().toLowerCase().contains("/about") | e.getMessage().toLowerCase().contains("/pl")
				| e.getMessage().toLowerCase().contains("/plugins") | e.getMessage().toLowerCase().contains("/bukkit:about")
				| e.getMessage().toLowerCase().contains("/bukkit:help") | e.getMessage().toLowerCase().contains("/ver") )
		{
			e.setCancelled(true);
			p.sendMessage(new StringBuilder(String.valueOf(Messages.PREFIX)).append(ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.Detection.CommandBlocked"))).toString());
			return;
		}
		
		// The first space-separated token still has its leading slash, e.g. "/home set" gives
		// "/home", which is the form the help map looks up.
		String cmd = e.getMessage().split(" ")[0];
		
		HelpTopic helptopic = Bukkit.getHelpMap().getHelpTopic(cmd);
		
		// A command with no help topic is treated as nonexistent: it is cancelled and the player
		// is told so.
		if(helptopic == null)
		{
			p.sendMessage(new StringBuilder(String.valueOf(Messages.PREFIX)).append(ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.Detection.CommandNonExist").replace("%cmd%", cmd))).toString());
			e.setCancelled(true);
		}
		else
		{
			// Known commands are explicitly uncancelled, which overrides any cancel set earlier by
			// lower-priority listeners.
			e.setCancelled(false);
		}

	}
}
