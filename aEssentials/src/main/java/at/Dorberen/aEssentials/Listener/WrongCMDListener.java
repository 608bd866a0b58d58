/*
 * Watches commands before they run, for two jobs: it relays each command to online players who
 * turned on command notices in their own player file, and it can block commands the server has no
 * help topic for. The relay comes first, so even a command that is then rejected is still shown to
 * those players.
 */
package at.Dorberen.aEssentials.Listener;

import at.Dorberen.aEssentials.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;

public class WrongCMDListener implements Listener {
	
	public WrongCMDListener() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}
	
	/**
	 * ignoreCancelled means commands already cancelled by another handler are neither relayed nor
	 * checked.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(ignoreCancelled = true)
	public void on(PlayerCommandPreprocessEvent e){
		Player p = e.getPlayer();
		File file = new File("plugins//aEssentials//settings.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		File file1 = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg1 = YamlConfiguration.loadConfiguration(file1);
		
	
		for(Player all : Bukkit.getOnlinePlayers()){
			// Each player's settings file is named by their UUID and read fresh for every command;
			// a missing file yields false, so no notice is sent.
			File file2 = new File("plugins//aEssentials//players//"+all.getUniqueId().toString()+".yml");
			FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
			if(cfg2.getBoolean("Toggle.CommandNotify")){ 
				 if(all.getName() != p.getName()){
					 	String cmd = e.getMessage();
						String msg = cfg1.getString("TOGGLE_CommandNotify");
						msg = msg.replace("%player%", p.getName());
						msg = msg.replace("%cmd%", cmd);
						all.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
					 }
				 }
		}
				
		
		if(cfg.getBoolean("Use_WrongCMD")) {
	          // Only the first word is looked up, so "/home set" checks "/home"; the help map's
	          // keys keep the leading slash.
	          String cmd = (e.getMessage().split(" ")[0]);
	          HelpTopic helptopic = Bukkit.getHelpMap().getHelpTopic(cmd);
	          // A null topic is treated as an unknown command: the player is told and the command
	          // is cancelled before any handler sees it.
	          if(helptopic == null) {
	        	  String msg = cfg1.getString("WrongCMD");
	        	  msg = msg.replace("%cmd%", cmd);
	              p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	              e.setCancelled(true);
	          } else {
	              e.setCancelled(false);
	          }
	      }
	}     
	
}
