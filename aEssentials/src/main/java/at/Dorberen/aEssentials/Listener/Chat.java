/*
 * Filters player chat through a list of censored words, then applies an optional chat permission
 * and an optional custom chat format. Censoring, the permission check and the custom format each
 * cancel the event, and the later steps read that state, so a blocked message is never broadcast
 * in the server's format. All three YAML files are reloaded from disk on each message.
 */
package at.Dorberen.aEssentials.Listener;

import at.Dorberen.aEssentials.Main;
import at.Dorberen.aEssentials.Messages;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {
	
	public Chat() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
		}
		
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		
		Player p = e.getPlayer();
		

		File file = new File("plugins//aEssentials//settings.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		File file1 = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg1 = YamlConfiguration.loadConfiguration(file1);
		
		File file2 = new File("plugins//aEssentials//censored.yml");
		FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
		// Lists the words to block; an empty or missing list lets every message through this
		// check.
		List<String> Censored = cfg2.getStringList("Censored");
		
		// Both the message and the entries are lowercased, so matching ignores case.
		String message = e.getMessage().toLowerCase();
		
		// The loop stops at the first match, so notices and the command fire once per message.
		for(String zensiert : Censored){
			
			if(message.contains(zensiert.toLowerCase())){
				
				// For a player with the bypass permission the loop keeps going but no later entry
				// can act either, so nothing is blocked.
				if(!p.hasPermission("aEssentials.bypass.Censored")){
					
					e.setCancelled(true);
					
					String msg = cfg2.getString("Message");
					// Placeholders receive the original message with its case intact, not the
					// lowercased copy used for matching.
					msg = msg.replace("%msg%", e.getMessage());
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
					
					String msg2 = cfg2.getString("Notify");
					msg2 = msg2.replace("%msg%", e.getMessage());
					msg2 = msg2.replace("%player%", p.getName());
					
					for(Player all : Bukkit.getOnlinePlayers()){
						if(all.hasPermission("aEssentials.notify.Censored")){
							all.sendMessage(ChatColor.translateAlternateColorCodes('&', msg2));
						}
					}
					
					if(cfg2.getBoolean("Use_Command")){
						
						String msg3 = cfg2.getString("Command");
						msg3 = msg3.replace("%player%", p.getName());
						String command = msg3;
						// Chat events run off the main server thread, so the console command is
						// handed to the scheduler to run on the main thread in a later tick.
						Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command));
						
						if(Main.getInstance().getConfig().getBoolean("ConsoleOutput")){
							Bukkit.getConsoleSender().sendMessage(Messages.PREFIX + "§aUsed command §e" + msg3+ " §aon §e" + p.getName() + " §abecause he tried to write a §cCensored Word (" + Censored + ")§a.");
						}
						
					}
					break;
				}
			}
		}
		
		
		// The permission check runs even after censoring has cancelled the message, so a player
		// may get both notices for one message.
		if(cfg.getBoolean("Use_PermissionForChat")){
			if(!p.hasPermission("aEssentials.allow.chat")){
				e.setCancelled(true);
				
				String msg = cfg1.getString("NoPermission_Chat");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				// Returning here skips the formatted broadcast; cancelling alone would also stop
				// it through the check below.
				return;
				
			}
		}
		
		// Cancels the original event and broadcasts the formatted text instead; a message already
		// cancelled, e.g. by censoring, is not broadcast.
		if(cfg.getBoolean("Use_Chat") && !e.isCancelled()) {
			
            e.setCancelled(true);
            
            String msg = cfg1.getString("Chat_Format");
            msg = msg.replace("%player%", p.getName());
            msg = msg.replace("%msg%", e.getMessage());
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg));
        }
	}
}
