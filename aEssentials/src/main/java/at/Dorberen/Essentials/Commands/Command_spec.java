/*
 * Handles /spec, which hides a player with the spec permission from every online player and moves
 * them to a named player, or with off makes them visible again. The static vanish list records who
 * is spectating and decides which branch may run: starting needs the player not to be in it, and
 * off needs them to be in it. The constructor binds this object as the executor of spec, so it
 * must run once the plugin instance exists.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Stuff.ActionBar;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_spec implements CommandExecutor
{
	public Command_spec()
	{
		ESSENTIALS.getInstance().getCommand("spec").setExecutor(this);
	}
	
	/**
	 * Static and public, so it is shared by the whole class; being in this list is what marks a
	 * player as spectating, and the add and remove below are its only writes here.
	 */
	public static ArrayList<Player> vanish = new ArrayList<>();
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) 
	{
		if(cs instanceof Player)
		{
			Player p = (Player)cs;
			
			if(!p.hasPermission("Essentials.cmd.spec"))
			{
				Messages.NOPERMISSION(cs, "Essentials.cmd.spec");
				return true;
			}
			
			if(args.length == 1)
			{
				Player target = Bukkit.getPlayerExact(args[0]);
				
				// Passes when the named player is online or the argument is off; a name with no
				// online player goes to the not-online message.
				if(target != null || args[0].equalsIgnoreCase("off"))
				{
					if(target == p)
					{
						p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPEC.Fail.Self")));
						return true;
					}
					
					// This check comes after the target lookup, so an online player whose name is
					// off is still read as the off keyword.
					if(args[0].equalsIgnoreCase("off"))
					{
						if(vanish.contains(p))
					    {
					    	// Only showing runs once per online player; the message and list change
					    	// run once.
					    	for(Player all : Bukkit.getOnlinePlayers())
					    	{
						    	all.showPlayer(p);
					    	}
							ActionBar.sendPlayerAnnouncement(p, Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPEC.Off")));
							vanish.remove(p);
					    	
					    	return true;
					    }
					    else
					    {
					    	p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPEC.Fail.NotSpectating")));
					    }
					}
					else
					{
						// Hiding, the announcement and adding to the list all happen before the
						// teleport. target cannot be null here, because only the off keyword lets
						// a null target through.
						if(!vanish.contains(p))
						{
							for(Player all : Bukkit.getOnlinePlayers())
							{
								all.hidePlayer(p);
							}
							ActionBar.sendPlayerAnnouncement(p, Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPEC.On").replace("%target%", target.getName())));
							vanish.add(p);
							p.teleport(target.getLocation());
							
							return true;
						}
						else
						{
							p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPEC.Fail.AlreadySpectating")));
						}
					}
				}
				else
				{
					p.sendMessage(Messages.FAIL_ONLINE);
					return true;
				}
			}
			else
			{
				// Any argument count other than one, including none, gets the usage line.
				p.sendMessage(Messages.FAIL_SYNTAX + "/spec <[Player]/off>");
				return true;
			}
		}
		else
		{
			cs.sendMessage(Messages.FAIL_CONSOLE);
		}
		
		return true;
	}
}
