/*
 * Pulls one named online player to the sender's position. The checks run in order: permission,
 * player sender, exactly one argument, then an exact-name lookup. Only after all of them pass are
 * the target teleported and both sides notified with texts from messages.yml.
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

public class CMD_tphere implements CommandExecutor {

	public CMD_tphere() {
		Main.getInstance().getCommand("tphere").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		File file = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!cs.hasPermission("aEssentials.cmd.tphere")) {
			String msg = cfg.getString("NoPermission");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}
		
		// This check comes after the permission check, so a sender lacking the permission gets
		// NoPermission before FAIL_CONSOLE.
		if(!(cs instanceof Player)) {
			cs.sendMessage(Messages.FAIL_CONSOLE);
			return true;
		}
		Player p = (Player)cs;
		
		if(args.length != 1) {
			p.sendMessage(Messages.FAIL_SYNTAX + "/tphere <Player>");
			return true;
		}
		
		Player target = Bukkit.getPlayerExact(args[0]);
		if(target == null) {
			// This offline reply is fixed text in code, not taken from messages.yml like the other
			// replies, and it shows the name as typed.
			p.sendMessage("§cError §8» §7The Player §e" + args[0] + " §7is Offline!");
			return true;
		}
		
		// The target is moved before the messages are built, so both notifications go out only
		// after the teleport call.
		target.teleport(p.getLocation());
		
		String msg = cfg.getString("TPHERE_TeleportSuccess");
		String msg1 = cfg.getString("TPHERE_Teleported");
		// The sender's text names the target through %target%, and the target's text names the
		// sender through %player%.
		msg = msg.replace("%target%", target.getName());
		msg1 = msg1.replace("%player%", p.getName());
		
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		target.sendMessage(ChatColor.translateAlternateColorCodes('&', msg1));
		
		return true;
	}

}
