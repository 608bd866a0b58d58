/*
 * Handles /day, which sets a world's time to 0, the start of the day cycle, and announces it.
 * messages.yml is reloaded on each call for every text. Without arguments the sender's own world
 * is used, and only players may run that form. With one argument a world is looked up by name,
 * which also works from the console, and the ".others" permission is required. Both paths send
 * DAY_Message to the sender and broadcast DAY_Broadcast to everyone, with %world% and %player%
 * filled in; any other argument count gets the syntax reply.
 */
package at.Dorberen.aEssentials.Commands;

import at.Dorberen.aEssentials.Main;
import at.Dorberen.aEssentials.Messages;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_day implements CommandExecutor {

	public CMD_day() {
		Main.getInstance().getCommand("day").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		File file = new File("plugins//aEssentials//messages.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
        if(!cs.hasPermission("aEssentials.cmd.day")) {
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
        	String world = p.getWorld().getName();
    		World w = p.getWorld();
    		// setTime sets the relative time of day, so 0 moves the world to the start of the day
    		// cycle rather than resetting its full time count.
    		w.setTime(0);
    		
        	String msg = cfg.getString("DAY_Message");
    		msg = msg.replace("%world%", world);
    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
    		
    		String msg2 = cfg.getString("DAY_Broadcast");
    		msg2 = msg2.replace("%player%" , p.getName());
    		msg2 = msg2.replace("%world%", world);
    		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg2));
        } else if(args.length == 1) {
        	if(!cs.hasPermission("aEssentials.cmd.day.others")) {
            	String msg = cfg.getString("NoPermission_Argument");
            	cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
            	return true;
            }
        	
        	String world = args[0];
        	// The world is matched by name; an unknown name like "nether2" gives null, and the
        	// WORLD_Missing text is sent with %world% set to what was typed.
        	World w = Bukkit.getWorld(world);
        	if(w == null) {
        		String msg = cfg.getString("WORLD_Missing");
        		msg = msg.replace("%world%", args[0]);
        		cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
        		return true;
        	}
        	w.setTime(0);
        	
        	String msg = cfg.getString("DAY_Message");
    		// %world% takes the name as typed, which has just matched a loaded world.
    		msg = msg.replace("%world%", world);
    		cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
    		
    		String msg2 = cfg.getString("DAY_Broadcast");
    		// When run from the console, cs.getName() fills %player% with the console sender's
    		// name.
    		msg2 = msg2.replace("%player%" , cs.getName());
    		msg2 = msg2.replace("%world%", world);
    		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg2));
        } else {
        	cs.sendMessage(Messages.FAIL_SYNTAX + "/day [World]");
        }
		return true;
	}

}
