/*
 * Sets a world's time to 0, the start of the day, in the sender's current world or in the world
 * named by the argument, and confirms with the world name in a configured message.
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

public class Command_day implements CommandExecutor
{
	
	public Command_day()
	{
		ESSENTIALS.getInstance().getCommand("day").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		if(!cs.hasPermission("Essentials.cmd.day"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.day");
			return true;
		}
		if(args.length == 0)
		{
			if(cs instanceof Player)
			{
				Player p = (Player)cs;
				Bukkit.getWorld(p.getWorld().getName()).setTime(0);
				p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TIME.DAY.Success").replace("%world%", p.getWorld().getName())));
			}
			else
			{
				cs.sendMessage(Messages.FAIL_CONSOLE);
			}
		}
		else if(args.length == 1)
		{
			// Naming a world needs this permission beyond the base one, even when the named world
			// is the sender's own.
			if(!cs.hasPermission("Essentials.cmd.day.others"))
			{
				Messages.NOPERMISSION(cs, "Essentials.cmd.day.others");
				return true;
			}
			// getWorld returns null for an unknown name, which is reported with the
			// TIME.Fail.World message and the name as given.
			World w = Bukkit.getWorld(args[0]);
			if(w == null)
			{
				cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TIME.Fail.World").replace("%world%", args[0])));
				return true;
			}
			Bukkit.getWorld(w.getName()).setTime(0);
			cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TIME.DAY.Success").replace("%world%", w.getName())));
		}
		// More than one argument falls through both branches, so nothing is sent and the command
		// still returns true.
		return true;
	}
	
}
