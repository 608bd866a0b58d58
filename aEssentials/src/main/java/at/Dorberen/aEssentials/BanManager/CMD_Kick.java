/*
 * Handles a kick command that checks permission, argument count, whether the target is online,
 * self-kicks and a bypass permission. It then joins the reason words, increments the target's kick
 * counter in a per-UUID YAML file, notifies staff and kicks the target with a four-line screen.
 * Every message text comes from BanManager/messages.yml, which is reloaded on each call, so edits
 * to it take effect without a restart. The same object also listens for player commands and
 * answers any message starting with /test. The reason is kept in an instance field that each
 * successful call overwrites before reading it.
 */
package at.Dorberen.aEssentials.BanManager;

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
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CMD_Kick implements CommandExecutor, Listener {
	
	/**
	 * Written by the argument-joining steps and read later in the same call by the staff broadcast
	 * and the kick screen.
	 */
	String reason;
	public CMD_Kick() {
		// Registers this object for events, so the listener method below starts receiving player
		// command messages as soon as an instance exists.
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}
	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent event) {
		// The check runs on the raw line including the slash, so /test, /testing and /test abc all
		// get the reply; the event is not cancelled, so the command goes on being processed.
		if(event.getMessage().startsWith("/test")) {
			
			Player p = event.getPlayer();
			p.sendMessage("Hi!");
		}
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		
		File file = new File("plugins//aEssentials//settings.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		File file1 = new File("plugins//aEssentials//BanManager//messages.yml");
		FileConfiguration cfg1 = YamlConfiguration.loadConfiguration(file1);
		
		if(cs.hasPermission("aEssentials.cmd.kick") == false) {
			String msg = cfg1.getString("NoPermission");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		} else {
			// A name plus at least one reason word is required; /kick Steve alone gets the syntax
			// hint.
			if(args.length < 2) {
				cs.sendMessage(Messages.FAIL_SYNTAX + "/kick <Player> <Reason>");
				return true;
			}
			
			Player target = Bukkit.getPlayerExact(args[0]);
			if(target == null) {
				String msg = cfg1.getString("Offline");
				msg = msg.replace("%target%", args[0]);
				cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				return true;
			}
			
			// Compares references, which works because a player sender and the online-player
			// lookup give the same Player object; a console sender never matches.
			if(target == cs) {
				String msg = cfg1.getString("KICK_Yourself");
				cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				return true;
			}
			
			// A protected target is not kicked: the sender gets the Bypass text, and every online
			// player holding the notify permission sees the Broadcast text with both names filled
			// in.
			if(target.hasPermission("aEssentials.bypass.kick") == true) {
				String msg = cfg1.getString("Bypass");
				cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				
				String msg1 = cfg1.getString("Broadcast");
				msg1 = msg1.replace("%player%", cs.getName());
				msg1 = msg1.replace("%target%", target.getName());
				
				for(Player all : Bukkit.getOnlinePlayers()) {
					if(all.hasPermission("aEssentials.notify.kick") == true) {
						all.sendMessage(ChatColor.translateAlternateColorCodes('&', msg1));
					}
				}
				
				return true;
			}
			
			// Limits args to 15, so the reason holds at most 14 words and one of the fixed-length
			// cases below always applies.
			if(args.length > 15) {
				cs.sendMessage(Messages.FAIL + "Your message has to be below 16 arguments.");
				return true;
			}
			
			// Joins args[1] onward with single spaces; e.g. /kick Steve spam in chat gives four
			// args and the reason "spam in chat".
			if(args.length == 2) {
				reason = args[1];
			}
			if(args.length == 3) {
				reason = args[1] + " " + args[2];
			}
			if(args.length == 4) {
				reason = args[1] + " " + args[2] + " " + args[3];
			}
			if(args.length == 5) {
				reason = args[1] + " " + args[2] + " " + args[3] + " " + args[4];
			}
			if(args.length == 6) {
				reason = args[1] + " " + args[2] + " " + args[3] + " " + args[4] + " " + args[5];
			}
			if(args.length == 7) {
				reason = args[1] + " " + args[2] + " " + args[3] + " " + args[4] + " " + args[5] + " " + args[6];
			}
			if(args.length == 8) {
				reason = args[1] + " " + args[2] + " " + args[3] + " " + args[4] + " " + args[5] + " " + args[6] + " " + args[7];
			}
			if(args.length == 9) {
				reason = args[1] + " " + args[2] + " " + args[3] + " " + args[4] + " " + args[5] + " " + args[6] + " " + args[7] + " " + args[8];
			}
			if(args.length == 10) {
				reason = args[1] + " " + args[2] + " " + args[3] + " " + args[4] + " " + args[5] + " " + args[6] + " " + args[7] + " " + args[8] + " " + args[9];
			}
			if(args.length == 11) {
				reason = args[1] + " " + args[2] + " " + args[3] + " " + args[4] + " " + args[5] + " " + args[6] + " " + args[7] + " " + args[8] + " " + args[9] + " " + args[10];
			}
			if(args.length == 12) {
				reason = args[1] + " " + args[2] + " " + args[3] + " " + args[4] + " " + args[5] + " " + args[6] + " " + args[7] + " " + args[8] + " " + args[9] + " " + args[10] + " " + args[11];
			}
			if(args.length == 13) {
				reason = args[1] + " " + args[2] + " " + args[3] + " " + args[4] + " " + args[5] + " " + args[6] + " " + args[7] + " " + args[8] + " " + args[9] + " " + args[10] + " " + args[11] + " " + args[12];
			}
			if(args.length == 14) {
				reason = args[1] + " " + args[2] + " " + args[3] + " " + args[4] + " " + args[5] + " " + args[6] + " " + args[7] + " " + args[8] + " " + args[9] + " " + args[10] + " " + args[11] + " " + args[12] + " " + args[13];
			}
			if(args.length == 15) {
				reason = args[1] + " " + args[2] + " " + args[3] + " " + args[4] + " " + args[5] + " " + args[6] + " " + args[7] + " " + args[8] + " " + args[9] + " " + args[10] + " " + args[11] + " " + args[12] + " " + args[13] + " " + args[14];
			}
			
			// A missing file loads as an empty config, so the first kick reads 0 for the counter
			// and stores 1.
			File file2 = new File("plugins//aEssentials//BanManager//players//" + target.getUniqueId() + ".yml");
			FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
			
			int value = cfg2.getInt("int_kicked");
			cfg2.set("int_kicked", value + 1);
			
			// The staff broadcast sits inside the try, so if saving throws, the notification is
			// skipped but the kick below still happens.
			try {
				cfg2.save(file2);
				
				String msg1 = cfg1.getString("KICK_Broadcast");
				msg1 = msg1.replace("%player%", cs.getName());
				msg1 = msg1.replace("%target%", target.getName());
				
				String msg2 = cfg1.getString("KICK_Broadcast2");
				msg2 = msg2.replace("%reason%", reason);
				
				for(Player all : Bukkit.getOnlinePlayers()) {
					if(all.hasPermission("aEssentials.notify.kick") == true) {
						all.sendMessage(ChatColor.translateAlternateColorCodes('&', msg1));
						all.sendMessage(ChatColor.translateAlternateColorCodes('&', msg2));
					}
				}
			} catch(Exception e) { }
			
			// The four screen lines are joined with newlines; only the third gets the sender's
			// name and only the fourth gets the reason.
			String msg1 = cfg1.getString("KICK_Screen1");
			String msg2 = cfg1.getString("KICK_Screen2");
			String msg3 = cfg1.getString("KICK_Screen3");
			String msg4 = cfg1.getString("KICK_Screen4");
			
			msg3 = msg3.replace("%player%", cs.getName());
			msg4 = msg4.replace("%reason%", reason);
			
			target.kickPlayer(
			ChatColor.translateAlternateColorCodes('&', msg1) + "\n" +
			ChatColor.translateAlternateColorCodes('&', msg2) + "\n" +
			ChatColor.translateAlternateColorCodes('&', msg3) + "\n" +
			ChatColor.translateAlternateColorCodes('&', msg4));
		}
		
		return true;
	}

}
