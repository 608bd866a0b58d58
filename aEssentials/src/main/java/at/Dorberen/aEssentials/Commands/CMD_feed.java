/*
 * Handles /feed, which sets the food level of the sender or of a named online player to 20, the
 * full hunger bar. messages.yml is reloaded on each call. With no argument the sender is fed,
 * which only players can do. One argument needs the ".others" permission and the exact name of an
 * online player, and then both the sender and the target get a message. Any other argument count
 * prints the syntax.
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

public class CMD_feed implements CommandExecutor {
	
	public CMD_feed() {
		Main.getInstance().getCommand("feed").setExecutor(this);
	}

	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		File file = new File("plugins//aEssentials//messages.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        
        if(!cs.hasPermission("aEssentials.cmd.feed")) {
        	String msg = cfg.getString("NoPermission");
        	cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
        	return true;
        }
        
        if(args.length == 0) {
        	if(!(cs instanceof Player)) {
        		cs.sendMessage(Messages.FAIL_CONSOLE);
        		return true;
        	}
        	Player p = (Player) cs;
        	// Only the food level changes; saturation and exhaustion keep their current values.
        	p.setFoodLevel(20);
        	String feed = cfg.getString("FEED_success");
        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', feed));
        	
        	return true;
        } else if(args.length == 1) {
        	if(!cs.hasPermission("aEssentials.cmd.feed.others")) {
            	String msg = cfg.getString("NoPermission_Argument");
            	cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
            	return true;
            }
        	
        	// Only the exact full name of an online player matches; offline or partly typed names
        	// give null.
        	Player target = Bukkit.getPlayerExact(args[0]);
            
            if(target == null) {
            	cs.sendMessage("§cError §8» §7The Player §e" + args[0] +" §7is Offline!");
            	return true;
            }
             
    		target.setFoodLevel(20);
    		String feed_success = cfg.getString("FEED_PlayerMSG");
    		String fed_success = cfg.getString("FEED_TargetMSG");
    		
    		// %player% in FEED_TargetMSG becomes the sender's name and %target% in FEED_PlayerMSG
    		// the fed player's name, so when Alex feeds Steve, each of them sees the other's name.
    		fed_success = fed_success.replace("%player%", cs.getName());
    		feed_success = feed_success.replace("%target%", target.getName());
    		
    		cs.sendMessage(ChatColor.translateAlternateColorCodes('&', feed_success));
    		target.sendMessage(ChatColor.translateAlternateColorCodes('&', fed_success));
        } else {
        	cs.sendMessage(Messages.FAIL_SYNTAX + "/feed [Player]");
        }
        return true;
	}
}
