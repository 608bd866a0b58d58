/*
 * Lets a sender with the invsee permission open and view another online player's inventory. The
 * constructor registers the instance as executor for "invsee". Each call reloads messages.yml, so
 * edits to the texts apply without a restart. It then checks permission, argument count and the
 * target lookup before opening the inventory and confirming.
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

public class CMD_invsee implements CommandExecutor {

	public CMD_invsee() {
		Main.getInstance().getCommand("invsee").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		Player p = (Player)cs;
		
		File file = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!cs.hasPermission("aEssentials.cmd.invsee")) {
			String msg = cfg.getString("NoPermission");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}
		
		if(args.length != 1) {
			p.sendMessage(Messages.FAIL_SYNTAX + "/invsee <Player>");
			return true;
		}
		
		// getPlayerExact matches only the full name, so a partial name such as "Ste" for "Steve"
		// gives null and the PLAYER_Missing text, with %player% set to what was typed.
		Player target = Bukkit.getPlayerExact(args[0]);
		if(target == null) {
			String msg = cfg.getString("PLAYER_Missing");
			msg = msg.replace("%player%", args[0]);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}

		p.openInventory(target.getInventory());
		String msg = cfg.getString("INVSEE_Message");
		// %target% is filled with the target's actual name rather than the typed argument.
		msg = msg.replace("%target%", target.getName());
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		
		return true;
	}
	
}
