/*
 * Handles /clear, which empties the inventory of the sender or of a named online player. Each call
 * reloads settings.yml for the Clear_Armor switch and messages.yml for the texts, then checks the
 * base permission and branches on the argument count. With no argument the sender is cleared,
 * which only players can do. With one argument the named target is cleared after a second
 * permission check. When Clear_Armor is true, armor is cleared through Messages.clearArmor after
 * the inventory and the messages.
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

public class CMD_clear implements CommandExecutor {
	
	public CMD_clear() {
		Main.getInstance().getCommand("clear").setExecutor(this);
	}

	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		File file = new File("plugins//aEssentials//settings.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        
        File messagesFile = new File("plugins//aEssentials//messages.yml");
        FileConfiguration messagesCfg = YamlConfiguration.loadConfiguration(messagesFile);
		
        if(!cs.hasPermission("aEssentials.cmd.clear")) {
        	String msg = messagesCfg.getString("NoPermission");
        	cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
        	return true;
        }
        
		// With no arguments the sender itself is the target, so console senders are turned away.
		if(args.length == 0) {
			if(!(cs instanceof Player)) {
				cs.sendMessage(Messages.FAIL_CONSOLE);
				return true;
			}
			Player p = (Player) cs;
			p.getInventory().clear();
			
			String msg = messagesCfg.getString("CLEAR_PlayerMSG");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			
			// Armor is touched only when Clear_Armor is true; a missing key reads as false.
			if(cfg.getBoolean("Clear_Armor") == true) {
				Messages.clearArmor(p);
			}
		} else if(args.length == 1) {
			
	        // Clearing someone else needs the extra ".others" permission on top of the base one
	        // checked above.
	        if(!cs.hasPermission("aEssentials.cmd.clear.others")) {
	        	String msg = messagesCfg.getString("NoPermission_Argument");
	        	cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	        	return true;
	        }
	        
	        // getPlayerExact matches only the full name of an online player, so a partial name
	        // like "Ste" for "Steve" finds nobody.
	        Player target = Bukkit.getPlayerExact(args[0]);
	        
	        if(target == null) {
	        	cs.sendMessage("§cError §8» §7The Player §e" + args[0] +" §7is Offline!");
	        	return true;
	        }
	        
	        target.getInventory().clear();
	        
	        String msg = messagesCfg.getString("CLEAR_TargetMSG");
	        // In the target's message %player% names who did the clearing, while %target% in the
	        // sender's reply names who was cleared.
	        msg = msg.replace("%player%", cs.getName());
	        target.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	        
	        String msg1 = messagesCfg.getString("CLEAR_success");
	        msg1 = msg1.replace("%target%", target.getName());
	        cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg1));
	        
			if(cfg.getBoolean("Clear_Armor") == true) {
				Messages.clearArmor(target);
			}
		}
		// Two or more arguments match neither branch, so nothing is cleared and no reply is sent.
		return true;
	}
	
}
