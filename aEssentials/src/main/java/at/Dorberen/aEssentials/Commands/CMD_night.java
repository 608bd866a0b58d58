/*
 * Sets the time to 13000 ticks in either the sender's own world or a named world. It then replies
 * to the sender and broadcasts to the whole server who changed it and where. The base permission
 * gates both forms, and naming a world additionally needs aEssentials.cmd.night.others.
 * messages.yml is reloaded on every call.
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

public class CMD_night implements CommandExecutor {

	public CMD_night() {
		Main.getInstance().getCommand("night").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		File file = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!cs.hasPermission("aEssentials.cmd.night")) {
			String msg = cfg.getString("NoPermission");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}
		
		Player p = (Player)cs;
		
		// With no arguments the world is the one the sender stands in, and its name fills %world%
		// in both the reply and the broadcast.
		if(args.length == 0) {
			String world = p.getWorld().getName();
			World w = p.getWorld();
			w.setTime(13000L);
			
			String msg = cfg.getString("NIGHT_Message");
			msg = msg.replace("%world%", world);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			
			String msg2 = cfg.getString("NIGHT_Broadcast");
			msg2 = msg2.replace("%player%", p.getName());
			msg2 = msg2.replace("%world%", world);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg2));
		} else if(args.length == 1) {
			// This extra permission is checked only for the named-world form, so a sender with
			// just the base permission can still change their own world.
			if(!cs.hasPermission("aEssentials.cmd.night.others")) {
				String msg = cfg.getString("NoPermission_Argument");
				cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				return true;
			}
			
			String world = args[0];
			// Bukkit.getWorld finds a loaded world by name. Any other name gives WORLD_Missing
			// with the typed text and leaves the time unchanged.
			World w = Bukkit.getWorld(world);
			if(w == null) {
				String msg = cfg.getString("WORLD_Missing");
				msg = msg.replace("%world%", args[0]);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				return true;
			}
			w.setTime(13000L);
			
			String msg = cfg.getString("NIGHT_Message");
			// Here %world% is the argument as typed, not w.getName().
			msg = msg.replace("%world%", world);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			
			String msg2 = cfg.getString("NIGHT_Broadcast");
			msg2 = msg2.replace("%player%", p.getName());
			msg2 = msg2.replace("%world%", world);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg2));
		} else {
			// Two or more arguments only produce the syntax hint, and no world is changed.
			p.sendMessage(Messages.FAIL_SYNTAX + "/night [World]");
		}
		
		return true;
	}

}
