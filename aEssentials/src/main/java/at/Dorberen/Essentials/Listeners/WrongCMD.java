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
	
	@EventHandler(ignoreCancelled = true)
	public void on(PlayerCommandPreprocessEvent e)
	{
		Player p = e.getPlayer();
		String label = e.getMessage().toLowerCase().split(" ")[0];
		
		// In Java, | binds tighter than &&, so the permission check guards the whole OR chain.
		// The command word itself is compared, so arguments and longer commands are not caught.
		if(!p.hasPermission("Essentials.look") && label.equals("/?")
				| label.equals("/bukkit:?")
				| label.equals("/bukkit:me") 
				| label.equals("/minecraft:me") 
				| label.equals("/version")
				| label.equals("/icanhasbukkit") 
				| label.equals("/about") | label.equals("/pl")
				| label.equals("/plugins") | label.equals("/bukkit:about")
				| label.equals("/bukkit:help") | label.equals("/ver") )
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
			// Known commands are explicitly uncancelled; a command cancelled earlier by another
			// listener never gets here.
			e.setCancelled(false);
		}

	}
}
