/*
 * Sets an online player on fire for a number of seconds given by the sender. The seconds are
 * parsed before the target is checked, so a bad number reports a syntax error even when the player
 * is also offline.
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

public class BURN implements CommandExecutor {
	
	public BURN() {
		ESSENTIALS.getInstance().getCommand("burn").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if(!(cs.hasPermission("Essentials.cmd.burn"))) {
			Messages.NOPERMISSION(cs, "Essentials.cmd.burn");
			return true;
		}
		if(args.length != 2) {
			cs.sendMessage(Messages.FAIL_SYNTAX + "/burn [Player] [Seconds]");
			return true;
		}
		// Only an exact name match among online players is found; otherwise this is null.
		Player target = Bukkit.getPlayerExact(args[0]);
		int seconds;
		try {
			seconds = Integer.valueOf(args[1]);
		} catch (NumberFormatException e) {
			cs.sendMessage(Messages.FAIL_SYNTAX + "/burn [Player] [Seconds]"); return true;
		}
		
		if(target == null) {
			cs.sendMessage(Messages.FAIL_ONLINE);
			return true;
		}
		// Fire time is counted in server ticks, 20 per second, so 5 seconds becomes 100 ticks.
		target.setFireTicks(seconds*20);
		cs.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&',MessageTemplates.getConfiguration("BURN.Success").replace("%player%", target.getName()).replace("%seconds%", ""+seconds)));
		return true;
	}
}
