/*
 * Stores the sender's current position as their single home in a YAML file named by their UUID
 * under plugins/aEssentials/players. Each call loads that file, overwrites the Has_Home flag and
 * the Home section, and saves it, so a second /sethome replaces the first. Arguments are ignored.
 */
package at.Dorberen.aEssentials.Commands;

import at.Dorberen.aEssentials.Main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_sethome implements CommandExecutor {

	public CMD_sethome() {
		Main.getInstance().getCommand("sethome").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		File file = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!cs.hasPermission("aEssentials.cmd.sethome")) {
			String msg = cfg.getString("NoPermission");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}
		
		Player p = (Player)cs;
		
		// /toggle also writes Toggle entries to this UUID-named file. Loading it first and saving
		// the whole config keeps those keys, and keying by UUID keeps the home across name
		// changes.
		File file1 = new File("plugins//aEssentials//players//" + p.getUniqueId().toString() + ".yml");
		FileConfiguration cfg1 = YamlConfiguration.loadConfiguration(file1);
		
		Location loc = p.getLocation();
		// Has_Home is written together with the coordinates, so the file records that a home
		// exists.
		cfg1.set("Has_Home", true);
		cfg1.set("Home.world", loc.getWorld().getName());
		cfg1.set("Home.X", loc.getX());
		cfg1.set("Home.Y", loc.getY());
		cfg1.set("Home.Z", loc.getZ());
		// Yaw and pitch (floats) are stored beside the double X, Y and Z, so the facing direction
		// is kept as well.
		cfg1.set("Home.Yaw", loc.getYaw());
		cfg1.set("Home.Pitch", loc.getPitch());
		// If saving throws, the stack trace is printed and no confirmation is sent.
		try {
			cfg1.save(file1);
			String msg = cfg.getString("SETHOME_Message");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return true;
	}

}
