/*
 * Teleports every online player to the sender's position and tells each of them who pulled them.
 * The permission is checked first, and any argument gives the syntax hint. Texts come from
 * messages.yml, reloaded on each call.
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

public class CMD_tpall implements CommandExecutor {

	public CMD_tpall() {
		Main.getInstance().getCommand("tpall").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		File file = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!cs.hasPermission("aEssentials.cmd.tpall")) {
			String msg = cfg.getString("NoPermission");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}
		
		Player p = (Player)cs;
		
		if(args.length != 0) {
			p.sendMessage(Messages.FAIL_SYNTAX + "/tpall");
			return true;
		}
		
		// The success message is sent before the loop, so the sender sees it even when nobody else
		// is online.
		String msg = cfg.getString("TPALL_TeleportSuccess");
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		
		// getOnlinePlayers includes the sender, who is teleported onto their own spot and also
		// receives TPALL_Teleported.
		for(Player all : Bukkit.getOnlinePlayers()) {
			all.teleport(p.getLocation());
			
			// The template is fetched and filled on every pass, but the result is the same for
			// every player.
			String msg1 = cfg.getString("TPALL_Teleported");
			msg1 = msg1.replace("%player%", p.getName());
			all.sendMessage(ChatColor.translateAlternateColorCodes('&', msg1));
		}
		
		return true;
	}

}
