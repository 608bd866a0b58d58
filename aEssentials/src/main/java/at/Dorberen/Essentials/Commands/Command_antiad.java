/*
 * Lets a sender with permission add a domain to the ad-block list held by EMethods or remove one
 * from it, via /antiad add <domain> or /antiad remove <domain>. Console senders may use it too,
 * since no player check is made.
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

public class Command_antiad implements CommandExecutor
{
	
	public Command_antiad()
	{
		ESSENTIALS.getInstance().getCommand("antiad").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		if(!cs.hasPermission("Essentials.cmd.antiad"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.antiad");
			return true;
		}
		
		// Exactly two arguments are required; anything else, including a domain split by spaces,
		// gets the usage line.
		if(args.length != 2)
		{
			cs.sendMessage(Messages.FAIL_SYNTAX + "/antiad <add/remove> <Domain>");
			return true;
		}
		
		if(args[0].equalsIgnoreCase("add"))
		{
			// Blocking is only attempted when the domain is not yet listed, so a duplicate add
			// only reports the configured failure text.
			if(!EMethods.isAdBlocked(args[1]))
			{
				EMethods.blockAd(args[1]);
				cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("ANTIAD.Add.Success").replace("%word%", args[1])));
			}
			else
			{
				cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("ANTIAD.Add.Fail").replace("%word%", args[1])));
			}
		}
		else if(args[0].equalsIgnoreCase("remove"))
		{
			// Likewise, removal runs only for domains that are listed.
			if(EMethods.isAdBlocked(args[1]))
			{
				EMethods.unblockAd(args[1]);
				cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("ANTIAD.Remove.Success").replace("%word%", args[1])));
			}
			else
			{
				cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("ANTIAD.Remove.Fail").replace("%word%", args[1])));
			}
		}
		else
		{
			cs.sendMessage(Messages.FAIL_SYNTAX + "/antiad <add/remove> <Domain>");
		}
		// Returning true in every branch keeps Bukkit from printing the command's usage text
		// itself.
		return true;
	}
	
}
