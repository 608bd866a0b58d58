/*
 * Handles /heal, which sets the health of the sender or of a named online player to 20.
 * messages.yml is reloaded on each call. With no argument the sender is healed, which only players
 * can do. One argument needs the ".others" permission and the exact name of an online player, and
 * then both the sender and the target get a message. Any other argument count prints the syntax.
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

public class CMD_heal implements CommandExecutor {

	public CMD_heal() {
		Main.getInstance().getCommand("heal").setExecutor(this);
	}
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		File file = new File("plugins//aEssentials//messages.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        
        if(!cs.hasPermission("aEssentials.cmd.heal")) {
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

        	// Health is set to the fixed value 20, ten hearts, rather than read from the player's
        	// maximum health.
        	p.setHealth(20);
        	String heal = cfg.getString("HEAL_success");
        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', heal));
        	
        	return true;
        } else if(args.length == 1) {
        	if(!cs.hasPermission("aEssentials.cmd.heal.others")) {
            	String msg = cfg.getString("NoPermission_Argument");
            	cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
            	return true;
            }
        	
        	// Only the exact full name of an online player matches; anything else gives null and
        	// the offline reply.
        	Player target = Bukkit.getPlayerExact(args[0]);
            
            if(target == null) {
            	cs.sendMessage("§cError §8» §7The Player §e" + args[0] +" §7is Offline!");
            	return true;
            }
             

        	target.setHealth(20);
    		String heal_success = cfg.getString("HEAL_PlayerMSG");
    		String healed_success = cfg.getString("HEAL_TargetMSG");
    		
    		// %player% in HEAL_TargetMSG becomes the healer's name and %target% in HEAL_PlayerMSG
    		// the healed player's name, so both sides see the other party.
    		healed_success = healed_success.replace("%player%", cs.getName());
    		heal_success = heal_success.replace("%target%", target.getName());
    		
    		cs.sendMessage(ChatColor.translateAlternateColorCodes('&', heal_success));
    		target.sendMessage(ChatColor.translateAlternateColorCodes('&', healed_success));
        } else {
        	cs.sendMessage(Messages.FAIL_SYNTAX + "/heal [Player]");
        }
        return true;
	}
}
