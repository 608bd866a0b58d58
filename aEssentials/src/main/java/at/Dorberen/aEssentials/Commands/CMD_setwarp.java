/*
 * Saves the sender's location as a named warp, one YAML file per warp under
 * plugins/aEssentials/warps. The given name serves both as the file name and as the top-level key
 * inside it. Setting an existing name overwrites its coordinates. A name whose resolved path
 * leaves the warps folder gets the syntax hint and nothing is written.
 */
package at.Dorberen.aEssentials.Commands;

import at.Dorberen.aEssentials.Main;
import at.Dorberen.aEssentials.Messages;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_setwarp implements CommandExecutor {

	public CMD_setwarp() {
		Main.getInstance().getCommand("setwarp").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		File file = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!cs.hasPermission("aEssentials.cmd.setwarp")) {
			String msg = cfg.getString("NoPermission");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}
		
		Player p = (Player)cs;
		
		if(args.length != 1) {
			p.sendMessage(Messages.FAIL_SYNTAX + "/setwarp <Warp>");
			return true;
		}
		
		File warpDir = new File("plugins//aEssentials//warps");
		File file2 = new File(warpDir, args[0] + ".yml");
		// A name like "../x" resolves above warpDir and fails this check, so the refusal comes
		// before any file is read or created.
		if(!isInsideFolder(warpDir, file2)) {
			p.sendMessage(Messages.FAIL_SYNTAX + "/setwarp <Warp>");
			return true;
		}
		FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
		try {
			file2.createNewFile();
		} catch (IOException e) { }
		cfg2.options().copyDefaults(true);
		
		Location loc = p.getLocation();
		
		// Keys are nested under the warp name: warp "spawn" stores spawn.world, spawn.X and so on
		// inside spawn.yml.
		cfg2.set(args[0] + ".world", loc.getWorld().getName());
		cfg2.set(args[0] + ".X", loc.getX());
		cfg2.set(args[0] + ".Y", loc.getY());
		cfg2.set(args[0] + ".Z", loc.getZ());
		cfg2.set(args[0] + ".Yaw", loc.getYaw());
		cfg2.set(args[0] + ".Pitch", loc.getPitch());
		
		try {
			cfg2.save(file2);
			
			String msg = cfg.getString("WARP_Set");
			msg = msg.replace("%warp%", args[0]);
			// The confirmation is sent only after the save succeeds; if the save fails, only the
			// stack trace is printed.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return true;
	}
	
	/**
	 * Returns true only when f's canonical path starts with base's canonical path plus a
	 * separator. The separator stops a sibling folder such as "warps2" from matching "warps". If
	 * either path cannot be resolved, the result is false and the warp is refused.
	 */
	private static boolean isInsideFolder(File base, File f) {
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			return f.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

}
