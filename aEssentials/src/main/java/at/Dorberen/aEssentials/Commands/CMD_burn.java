/*
 * Sets an online player on fire for a given number of seconds, after checking the burn permission
 * and an exact two-argument form. Both the sender and the target are then told, using templates
 * from messages.yml, which is reloaded on each call.
 */
package at.Dorberen.aEssentials.Commands;

import at.Dorberen.aEssentials.Main;
import at.Dorberen.aEssentials.Messages;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_burn implements CommandExecutor {
	
	public CMD_burn() {
		Main.getInstance().getCommand("burn").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		
		File file = new File("plugins//aEssentials//messages.yml");
    	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(cs.hasPermission("aEssentials.cmd.burn") == false) {
			String msg = cfg.getString("NoPermission");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		} else {
			if(args.length != 2) {
				cs.sendMessage(Messages.FAIL_SYNTAX + "/burn <Player> <Seconds>");
				return true;
			}
			
			Player target = Bukkit.getPlayerExact(args[0]);
			// This offline message is built in code rather than taken from messages.yml.
			if(target == null) {
				cs.sendMessage("§cError §8» §7The Player §e" + args[0] +" §7is Offline!");
				return true;
			}
			int i;
			try {
				// Seconds become ticks at 20 per second, e.g. 5 becomes 100; a non-number falls
				// back to the syntax hint.
				i = Integer.valueOf(args[1]) * 20;
			} catch (NumberFormatException e) {
				cs.sendMessage(Messages.FAIL_SYNTAX + "/burn <Player> <Seconds>");
				return true;
			}
			
			target.setFireTicks(i);
			
			String msg = cfg.getString("BURN_PlayerMSG");
			// %target% gets the name as typed and %seconds% the raw argument, not the tick count.
			msg = msg.replace("%target%", args[0]);
			msg = msg.replace("%seconds%", args[1]);
			
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			
			String msg1 = cfg.getString("BURN_TargetMSG");
			msg1 = msg1.replace("%player%", cs.getName());
			msg1 = msg1.replace("%seconds%", args[1]);
			
			target.sendMessage(ChatColor.translateAlternateColorCodes('&', msg1));
		}
		
		return true;
	}

}
