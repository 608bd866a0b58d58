/*
 * Flips one of two per-player switches, Toggle.TP or Toggle.CommandNotify, stored in the player's
 * UUID-named YAML file that /sethome also writes. Only players may run it, and the argument is
 * matched case-insensitively. An unrecognised argument matches neither branch and returns with
 * nothing changed and no reply.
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

public class CMD_toggle implements CommandExecutor {

	public CMD_toggle() {
		Main.getInstance().getCommand("toggle").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if(!(cs instanceof Player)) {
			cs.sendMessage(Messages.FAIL_CONSOLE);
			return true;
		}
		Player p = (Player)cs;
		
		// This file is shared with /sethome, and saving the whole loaded config keeps its Home
		// entries.
		File file = new File("plugins//aEssentials//players//" + p.getUniqueId().toString() + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		File file1 = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg1 = YamlConfiguration.loadConfiguration(file1);
		
		if(!p.hasPermission("aEssentials.cmd.toggle")) {
			String msg = cfg1.getString("NoPermission");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}
		
		if(args.length != 1) {
			p.sendMessage(Messages.FAIL_SYNTAX + "/toggle <tp, CommandNotify>");
			return true;
		}
		
		if(args[0].equalsIgnoreCase("tp")) {
			// getBoolean gives false for a missing key, so a player who never toggled counts as
			// disabled, and the first "/toggle tp" sets true.
			if(cfg.getBoolean("Toggle.TP")) {
				cfg.set("Toggle.TP", false);
				try {
					// The confirmation is sent only after the save succeeds; if the save fails,
					// only the stack trace is printed.
					cfg.save(file);
					p.sendMessage(Messages.PREFIX + "§7You set §eTeleport §7to §cdisabled§7.");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				cfg.set("Toggle.TP", true);
				try {
					cfg.save(file);
					p.sendMessage(Messages.PREFIX + "§7You set §eTeleport §7to §aenabled§7.");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// The two names cannot both match, so at most one of the two blocks runs per call.
		if(args[0].equalsIgnoreCase("commandnotify")) {
			if(cfg.getBoolean("Toggle.CommandNotify")) {
				cfg.set("Toggle.CommandNotify", false);
				try {
					cfg.save(file);
					// These confirmation texts are fixed in code rather than read from
					// messages.yml, so editing that file does not change them.
					p.sendMessage(Messages.PREFIX + "§7You set §eCommandNotify §7to §cdisabled§7.");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				cfg.set("Toggle.CommandNotify", true);
				try {
					cfg.save(file);
					p.sendMessage(Messages.PREFIX + "§7You set §eCommandNotify §7to §aenabled§7.");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return true;
	}
	
}
