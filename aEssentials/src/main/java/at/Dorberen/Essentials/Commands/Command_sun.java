/*
 * Clears rain and thunder in one world for /sun. With no arguments it acts on the sender's own
 * world, which needs a player sender. With one argument it acts on the world of that name, which
 * also needs the others permission. Both paths send the configured success text with the world
 * name filled in, and more than one argument changes nothing.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_sun implements CommandExecutor 
{
	public Command_sun()
	{
		ESSENTIALS.getInstance().getCommand("sun").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) 
	{
		if(!cs.hasPermission("Essentials.cmd.sun"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.sun");
			return true;
		}
		
		if(args.length == 0)
		{
			if(cs instanceof Player)
			{
				Player p = (Player) cs;
				
				// The world is fetched again by its name, which gives back the player's current
				// world; storm and thundering are both set false.
				Bukkit.getWorld(p.getWorld().getName()).setStorm(false);
				Bukkit.getWorld(p.getWorld().getName()).setThundering(false);
				p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("WEATHER.SUN.Success").replace("%world%", p.getWorld().getName())));
			}
			else
			{
				cs.sendMessage(Messages.FAIL_CONSOLE);
			}
		}
		else if(args.length == 1)
		{
			if(!cs.hasPermission("Essentials.cmd.sun.others"))
			{
				Messages.NOPERMISSION(cs, "Essentials.cmd.sun.others");
				return true;
			}
			
			// Bukkit.getWorld returns null for a name with no loaded world, and the error message
			// repeats the name the sender typed.
			World w = Bukkit.getWorld(args[0]);
			
			if(w == null)
			{
				cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TIME.Fail.World").replace("%world%", args[0])));
				return true;
			}
			
			Bukkit.getWorld(w.getName()).setStorm(false);
			Bukkit.getWorld(w.getName()).setThundering(false);
			cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("WEATHER.SUN.Success").replace("%world%", w.getName())));
		}
		
		return true;
	}

}
