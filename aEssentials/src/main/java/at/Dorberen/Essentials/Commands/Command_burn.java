/*
 * Sets a named online player on fire for a given number of seconds and confirms this to the sender
 * with a configured message.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_burn implements CommandExecutor
{
	
	public Command_burn()
	{
		ESSENTIALS.getInstance().getCommand("burn").setExecutor(this);
	}
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		if(!cs.hasPermission("Essentials.cmd.burn"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.burn");
			return true;
		}
		if(args.length != 2)
		{
			cs.sendMessage(Messages.FAIL_SYNTAX + "/burn [Player] [Seconds]");
			return true;
		}
		// getPlayerExact needs the full name, ignoring case; a partial name yields null.
		Player target = Bukkit.getPlayerExact(args[0]);
		int seconds;
		// The number is parsed before the player lookup, so a non-numeric value reports the syntax
		// error even when the player is offline.
		try
		{
			seconds = Integer.valueOf(args[1]);
		} catch (NumberFormatException e)
		{
			cs.sendMessage(Messages.FAIL_SYNTAX + "/burn [Player] [Seconds]");
			return true;
		}
		if(target==null)
		{
			cs.sendMessage(Messages.FAIL_ONLINE);
			return true;
		}
		// Fire duration is counted in ticks at 20 per second, so 5 seconds becomes 100 fire ticks.
		target.setFireTicks(seconds*20);
		cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("BURN.Success").replace("%player%", target.getName()).replace("%seconds%", seconds + "")));
		return true;
	}
	
}
