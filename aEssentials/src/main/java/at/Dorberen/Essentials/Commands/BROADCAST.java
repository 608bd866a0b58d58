/*
 * Sends the joined arguments to every player as one prefixed server message, with '&' colour codes
 * translated. Any sender with the permission may use it.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BROADCAST implements CommandExecutor {
	
	public BROADCAST() {
		ESSENTIALS.getInstance().getCommand("broadcast").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if(!(cs.hasPermission("Essentials.cmd.broadcast"))) {
			Messages.NOPERMISSION(cs, "Essentials.cmd.broadcast");
			return true;
		}
		if(args.length < 1) {
			cs.sendMessage(Messages.FAIL_SYNTAX + "/broadcast [Message]");
			return true;
		}
		String message = "";
		for(int i = 0; i < args.length; i++) {
			// A space goes before each word, so [Hello, &aall] becomes " Hello &aall" and starts
			// with a space after the prefix.
			message = message+" "+args[i];
		}
		Bukkit.broadcastMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&',message));
		return true;
	}
}
