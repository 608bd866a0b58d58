/*
 * Clears rain and thunder in the sender's world or in a named world. It replies to the sender and
 * broadcasts the change server-wide. The base permission gates everything, and naming a world also
 * needs aEssentials.cmd.sun.others. The named-world form never casts the sender to Player, so it
 * works from the console too. messages.yml is reloaded on each call.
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

public class CMD_sun implements CommandExecutor {

	public CMD_sun() {
		Main.getInstance().getCommand("sun").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		File file = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!cs.hasPermission("aEssentials.cmd.sun")) {
			String msg = cfg.getString("NoPermission");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}
		
		if(args.length == 0) {
			// Without an argument the world can only come from the sender's position, so a
			// non-player sender gets FAIL_CONSOLE and no world is touched.
			if(!(cs instanceof Player)) {
				cs.sendMessage(Messages.FAIL_CONSOLE);
				return true;
			}
			Player p = (Player)cs;
			String world = p.getWorld().getName();
			World w = p.getWorld();
			// Rain and thunder are separate world states, so each is cleared with its own call.
			w.setStorm(false);
			w.setThundering(false);
			
			String msg = cfg.getString("SUN_Message");
			msg = msg.replace("%world%", world);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			
			String msg2 = cfg.getString("SUN_Broadcast");
			msg2 = msg2.replace("%player%", p.getName());
			msg2 = msg2.replace("%world%", world);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg2));
		} else if(args.length == 1) {
			// This permission is checked only when a world is named; the no-argument form needs
			// just the base permission.
			if(!cs.hasPermission("aEssentials.cmd.sun.others")) {
				String msg = cfg.getString("NoPermission_Argument");
				cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				return true;
			}
			
			String world = args[0];
			// An unknown or unloaded world name gives WORLD_Missing with the typed text, and no
			// weather changes.
			World w = Bukkit.getWorld(world);
			if(w == null) {
				String msg = cfg.getString("WORLD_Missing");
				msg = msg.replace("%world%", args[0]);
				cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				return true;
			}
			w.setStorm(false);
			w.setThundering(false);
			
			String msg = cfg.getString("SUN_Message");
			msg = msg.replace("%world%", world);
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			
			String msg2 = cfg.getString("SUN_Broadcast");
			// cs.getName() fills %player%, so a console sender appears in the broadcast under its
			// sender name.
			msg2 = msg2.replace("%player%", cs.getName());
			msg2 = msg2.replace("%world%", world);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg2));
		} else {
			// Two or more arguments only produce the syntax hint.
			cs.sendMessage(Messages.FAIL_SYNTAX + "/sun [World]");
		}
		
		return true;
	}
	
}
