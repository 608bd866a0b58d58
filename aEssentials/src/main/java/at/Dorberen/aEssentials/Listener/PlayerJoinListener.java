/*
 * Replaces the server's join and quit broadcasts with configurable ones and runs extra steps on
 * join. On join it hands the player to the PvP registry, warns staff when a global mute is active,
 * sets the tab list header and footer, and for first-time players raises and broadcasts a stored
 * player count. Each handler reloads the needed YAML files from disk, and settings.yml flags
 * choose which steps run.
 */
package at.Dorberen.aEssentials.Listener;

import at.Dorberen.aEssentials.Commands.CMD_gmute;
import at.Dorberen.aEssentials.Main;
import at.Dorberen.Essentials.Stuff.PvPPlayer;
import at.Dorberen.aEssentials.Stuff.TitleManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoinListener implements Listener {
	
	public PlayerJoinListener() {
	Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		
		Player p = e.getPlayer();
		
		// Clearing the default message means players see only the broadcasts sent below, if any
		// are enabled.
		e.setJoinMessage(null);
		
		PvPPlayer.registerPvPPlayer(p);
		
		File file = new File("plugins//aEssentials//settings.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		File file1 = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg1 = YamlConfiguration.loadConfiguration(file1);
		
		File file2 = new File("plugins//aEssentials//titles.yml");
		FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
		
		if(p.hasPermission("aEssentials.notify.activeGmute")){
			// Reads a static flag held by the mute command, so the notice reflects the mute state
			// at the moment of joining.
			if(CMD_gmute.gmute){
				p.sendMessage("§8§m----------------------------");
				
				String msg = cfg1.getString("NOTIFY_Gmute");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				
				p.sendMessage("§8§m----------------------------");
			}
		}
		
		
		if(cfg.getBoolean("Use_Titles")){
			
			String msg = cfg2.getString("Header");
			msg = msg.replace("%servername%", Main.getInstance().getServer().getServerName());
			msg = msg.replace("%player%", p.getName());
			msg = msg.replace("%world%", p.getWorld().getName());
			// Health is a double, so a full-health player shows as 20.0, while food is an int such
			// as 20.
			msg = msg.replace("%health%", p.getHealth() + "");
			msg = msg.replace("%food%", p.getFoodLevel() + "");

			String msg2 = cfg2.getString("Footer");
			msg2 = msg2.replace("%servername%", Main.getInstance().getServer().getServerName());
			msg2 = msg2.replace("%player%", p.getName());
			msg2 = msg2.replace("%world%", p.getWorld().getName());
			msg2 = msg2.replace("%health%", p.getHealth() + "");
			msg2 = msg2.replace("%food%", p.getFoodLevel() + "");
			
			TitleManager.sendTabTitle(p,ChatColor.translateAlternateColorCodes('&', msg), ChatColor.translateAlternateColorCodes('&', msg2));
		}
		
		
		
		if(cfg.getBoolean("Use_PlayerCount")){
			// Only players who have never joined before are counted, so rejoining does not change
			// the number.
			if(!p.hasPlayedBefore()){
				// The count lives in the plugin's main config and is saved at once, so a stored 41
				// becomes 42, is written to disk and is shown as %id% for this player.
				int id = Main.getInstance().getConfig().getInt("PlayerCount");
			    id++;
			    Main.getInstance().getConfig().set("PlayerCount", id);
			    Main.getInstance().saveConfig();
			    
			    String msg = cfg1.getString("Broadcast_PlayerCount");
			    msg = msg.replace("%player%", p.getName());
			    msg = msg.replace("%id%", id + "");
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',  msg));
				// Returning here means a first-time player gets the count broadcast instead of the
				// normal join message, not both.
				return;
				
			}
		}
		if(cfg.getBoolean("Use_JoinEvent")){
			String Join_Message = cfg1.getString("Join_Message");
			Join_Message = Join_Message.replace("%player%", p.getName());
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Join_Message));
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		
		Player p = e.getPlayer();
		
		// The default quit message is cleared even when Use_QuitEvent is off, so no quit broadcast
		// appears at all then.
		e.setQuitMessage(null);
		
		File file = new File("plugins//aEssentials//settings.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		File file1 = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg1 = YamlConfiguration.loadConfiguration(file1);
		
		if(cfg.getBoolean("Use_QuitEvent")){
			String Quit_Message = cfg1.getString("Quit_Message");
			Quit_Message = Quit_Message.replace("%player%", p.getName());
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Quit_Message));
		}
		
	}
}
