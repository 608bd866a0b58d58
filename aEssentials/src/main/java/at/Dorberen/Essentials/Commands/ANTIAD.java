/*
 * Adds a domain to, or removes it from, the advertising block list kept by EMethods. Any sender
 * with the permission may use it, the console included. Exactly two arguments are needed: the
 * action, matched without regard to case, and the domain. Each branch checks the current list
 * first, so adding a listed domain or removing an unlisted one only sends the configured Fail
 * message.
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

public class ANTIAD implements CommandExecutor {
	
	public ANTIAD() {
		ESSENTIALS.getInstance().getCommand("antiad").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if(!(cs.hasPermission("Essentials.cmd.antiad"))) {
			Messages.NOPERMISSION(cs, "Essentials.cmd.antiad");
			return true;
		}
		// A domain containing spaces can't be given, because its extra words fail this count.
		if(args.length != 2) {
			cs.sendMessage(Messages.FAIL_SYNTAX + "/antiad <add/remove> <Domain>");
			return true;
		}
		if(args[0].equalsIgnoreCase("add")) {
			if(!EMethods.isAdBlocked(args[1])) {
				EMethods.blockAd(args[1]);
				// %word% in the template is replaced by the domain exactly as typed.
				cs.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("ANTIAD.Add.Success").replace("%word%", args[1])));
			}else{
				cs.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&',MessageTemplates.getConfiguration("ANTIAD.Add.Fail").replace("%word%", args[1])));
			}
		}else if(args[0].equalsIgnoreCase("remove")) {
			if(EMethods.isAdBlocked(args[1])) {
				EMethods.unblockAd(args[1]);
				cs.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&',MessageTemplates.getConfiguration("ANTIAD.Remove.Success").replace("%word%", args[1])));
			}else{
				cs.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&',MessageTemplates.getConfiguration("ANTIAD.Remove.Fail").replace("%word%", args[1])));
			}
		}else{
			cs.sendMessage(Messages.FAIL_SYNTAX + "/antiad <add/remove> <Domain>");
			return true;
		}
		return true;
	}
}
