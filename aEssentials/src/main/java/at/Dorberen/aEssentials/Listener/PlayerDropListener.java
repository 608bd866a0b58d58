/*
 * Blocks item drops for players without the drop permission when the drop rule is switched on in
 * settings.yml, telling the player why.
 */
package at.Dorberen.aEssentials.Listener;

import at.Dorberen.aEssentials.Main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class PlayerDropListener implements Listener {
	
	public PlayerDropListener() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
		}
	
	/**
	 * ignoreCancelled means drops another handler has already cancelled never reach this code.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onDrop(PlayerDropItemEvent e){
		
		File file = new File("plugins//aEssentials//settings.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		File file1 = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg1 = YamlConfiguration.loadConfiguration(file1);
		
		Player p = e.getPlayer();
		
		if(cfg.getBoolean("Use_DropEvent")){
			if(!p.hasPermission("aEssentials.allow.drop")){
				
				String msg = cfg1.getString("Drop_Message");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				e.setCancelled(true);
			}else{
				// The event reaches here uncancelled, so setting false leaves it as it was and
				// lets the drop go ahead.
				e.setCancelled(false);
			}
		}else{
			e.setCancelled(false);
		}
		
	}
}
