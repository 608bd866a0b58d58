/*
 * Toggles a server-wide chat mute with /gmute and enforces it in a chat listener. The command
 * flips the static gmute flag and broadcasts the enable or disable text with the sender's name.
 * The listener is registered in the same constructor. While the flag is set, it cancels chat from
 * players who lack the bypass permission and tells them why. Because the flag is static, every
 * instance shares it, and it starts as false whenever the class is loaded.
 */
package at.Dorberen.aEssentials.Commands;

import at.Dorberen.aEssentials.Main;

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
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class CMD_gmute implements CommandExecutor, Listener {
	
	public CMD_gmute() {
		Main.getInstance().getCommand("gmute").setExecutor(this);
		// The listener is registered together with the executor, so one instance handles both the
		// command and the chat events.
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}

	/**
	 * Read from the async chat thread and written from the command thread; volatile so chat
	 * threads see each change.
	 */
	public static volatile boolean gmute = false;
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		File file = new File("plugins//aEssentials//messages.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        
        if(!cs.hasPermission("aEssentials.cmd.gmute")) {
        	String msg = cfg.getString("NoPermission");
        	cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
        	return true;
        }
        
        // Both texts are built before the flag is read, and only the one matching the new state is
        // broadcast.
        String msg = cfg.getString("GLOBALMUTE_Enable");
        msg = msg.replace("%player%", cs.getName());
		
        String msg2 = cfg.getString("GLOBALMUTE_Disable");
        msg2 = msg2.replace("%player%", cs.getName());
        
        if(gmute == false) {
        	gmute = true;
        	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg));
        } else {
        	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg2));
        	gmute = false;
        }
		return true;
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(gmute == true) {
			// Players with the bypass permission get their event set to not cancelled, which also
			// clears a cancel set by a listener that ran earlier.
			if(p.hasPermission("aEssentials.bypass.gmute")) {
				e.setCancelled(false);
			} else {
				// messages.yml is read from disk for each blocked chat message, on the async chat
				// thread.
				File file = new File("plugins//aEssentials//messages.yml");
		        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				String msg = cfg.getString("GLOBALMUTE_NoPerm");
				e.setCancelled(true);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
		}
	}
}
