/*
 * Adds a signed amount to the sender's experience level. The result is capped by MaxLevel from the
 * plugin config unless the sender holds aEssentials.bypass.maxlevel. Reply texts come from
 * messages.yml, which is reloaded on every call, and every path returns true.
 */
package at.Dorberen.aEssentials.Commands;

import at.Dorberen.aEssentials.Main;
import at.Dorberen.aEssentials.Messages;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_level implements CommandExecutor {

	public CMD_level() {
		Main.getInstance().getCommand("level").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		Player p = (Player)cs;
		
		File file = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!cs.hasPermission("aEssentials.cmd.level")) {
			String msg = cfg.getString("NoPermission");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}
		
		if(args.length != 1) {
			p.sendMessage(Messages.FAIL_SYNTAX + "/level <Level>");
			return true;
		}
		
		// args[0] must parse as an int. A negative value lowers the level, but not below 0.
		int i;
		try {
			i = Integer.valueOf(args[0]);
		} catch (NumberFormatException e) {
			p.sendMessage(Messages.FAIL_SYNTAX + "/level <Level>");
			return true;
		}
		// getInt gives 0 when MaxLevel is absent from the config, and then any positive resulting
		// level counts as over the cap.
		int max = Main.getInstance().getConfig().getInt("MaxLevel");
		
		if(p.hasPermission("aEssentials.bypass.maxlevel")) {
			// With the bypass there is no upper bound, only the floor at zero.
			p.setLevel(Math.max(0, p.getLevel()+i));
			String msg = cfg.getString("LEVEL_Message");
			// %level% receives the amount added, not the new level: at level 3, "/level -10" sets
			// 0 but reports -10.
			msg = msg.replace("%level%", i+"");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		} else {
			// The cap is compared with the sum, not with i. At level 25 with max 30, "/level 10"
			// gives 35 > 30 and is refused, leaving the level unchanged, while "/level 5" reaches
			// exactly 30 and is allowed.
			if((p.getLevel()+i) > max) {
				String msg = cfg.getString("LEVEL_NoPerm");
				msg = msg.replace("%maxlevel%", max+"");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			} else {
				p.setLevel(Math.max(0, p.getLevel()+i));
				String msg = cfg.getString("LEVEL_Message");
				msg = msg.replace("%level%", i+"");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
		}
		
		return true;
	}
	
}
