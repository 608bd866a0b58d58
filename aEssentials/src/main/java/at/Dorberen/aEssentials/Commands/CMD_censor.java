/*
 * Handles the /censor command, which adds or removes one lower-cased word in the "Censored" string
 * list of censored.yml. Each call reloads messages.yml and censored.yml from disk, checks the
 * permission and then validates the two arguments. It then edits the list in memory and writes the
 * whole file back, so the file on disk is the only state that lasts between calls.
 */
package at.Dorberen.aEssentials.Commands;

import at.Dorberen.aEssentials.Main;
import at.Dorberen.aEssentials.Messages;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CMD_censor implements CommandExecutor {

	/**
	 * Registration happens in the constructor, so the plugin instance from Main must already exist
	 * when this class is created.
	 */
	public CMD_censor() {
		Main.getInstance().getCommand("censor").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		File messagesFile = new File("plugins//aEssentials//messages.yml");
        FileConfiguration messagesCfg = YamlConfiguration.loadConfiguration(messagesFile);
        
		File file = new File("plugins//aEssentials//censored.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// A missing key reads as an empty list, so the first add on a fresh file starts a new
		// list.
		List<String> Censored = cfg.getStringList("Censored");
		
		if(!cs.hasPermission("aEssentials.cmd.censor")) {
			String msg = messagesCfg.getString("NoPermission");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}
		
		// Exactly two arguments are required, e.g. "/censor add Foo"; "Foo" is lower-cased to
		// "foo" before the lookup, so case variants count as the same word.
		if(args.length != 2) {
			cs.sendMessage(Messages.FAIL_SYNTAX + "/censor <add/remove> <Word>");
			return true;
		}
		
		String word = args[1].toLowerCase();
		
		if(args[0].equalsIgnoreCase("add")) {
			if(Censored.contains(word)) {
				cs.sendMessage(Messages.FAIL + "§cThe word §e" + word + " §cis already added!");
			} else {
				try {
					// Words are always stored lower-cased, which is what lets the check above
					// compare the lower-cased word against the exact entries.
					Censored.add(word.toLowerCase());
					// The whole list replaces the stored one before the file is rewritten; if
					// saving throws, the catch block below drops the exception and no reply is
					// sent.
					cfg.set("Censored", Censored);
					cfg.save(file);	
					
					cs.sendMessage("§aAdded the word §e" + word + " §asuccessfully.");
				} catch (Exception e) {}
			}
		} else if(args[0].equalsIgnoreCase("remove")) {
			if(Censored.contains(word)) {
				try {
					// remove(Object) drops only the first matching entry, so a duplicate written
					// into the file by hand would stay listed.
					Censored.remove(word.toLowerCase());
					cfg.set("Censored", Censored);
					cfg.save(file);		
					
					cs.sendMessage("§aRemoved the word §e" + word + " §asuccessfully.");
				} catch (Exception e) {}
			} else {
				cs.sendMessage(Messages.FAIL + "§cThe word §e" + word + " §cis not added!");
			}
		} else {
			cs.sendMessage(Messages.FAIL + "§cPlease use §4add/remove §cas arguments!");
		}
		
		return true;
	}
}
