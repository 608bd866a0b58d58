/*
 * Manages the censored-word list held by EMethods through /censor add <word> and /censor remove
 * <word>, reporting each outcome with a configured template in which %word% is replaced. Any
 * sender with the permission may use it, console included.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.EMethods;
import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_censor implements CommandExecutor
{
	
	public Command_censor()
	{
		ESSENTIALS.getInstance().getCommand("censor").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		if(!cs.hasPermission("Essentials.cmd.censor"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.censor");
			return true;
		}
		
		// Exactly two arguments are needed, so only one word without spaces can be added or
		// removed per call.
		if(args.length != 2)
		{
			cs.sendMessage(Messages.FAIL_SYNTAX + "/censor <add/remove> <Word>");
			return true;
		}
		
		if(args[0].equalsIgnoreCase("add"))
		{
			// The word is added only when it is not yet censored; a repeat add gets the failure
			// message.
			if(!EMethods.isCensored(args[1]))
			{
				EMethods.addCensor(args[1]);
				cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CENSOR.Add.Success").replace("%word%", args[1])));
			}
			else
			{
				cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CENSOR.Add.Fail").replace("%word%", args[1])));
			}
		}
		else if(args[0].equalsIgnoreCase("remove"))
		{
			// Removal needs the word to be present; otherwise the failure message is sent.
			if(EMethods.isCensored(args[1]))
			{
				EMethods.removeCensor(args[1]);
				cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CENSOR.Remove.Success").replace("%word%", args[1])));
			}
			else
			{
				cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CENSOR.Remove.Fail").replace("%word%", args[1])));
			}
		}
		else
		{
			// Any first argument other than add or remove, in any letter case, falls back to the
			// usage line.
			cs.sendMessage(Messages.FAIL_SYNTAX + "/censor <add/remove> <Word>");
		}
		
		return true;
	}
	
}
