/*
 * On quit, optionally replaces the default quit message with a broadcast from events.yml, then
 * drops the player from the vanish set and the IP map so no stale Player references remain.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.EMethods;
import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Commands.SPEC;
import at.Dorberen.Essentials.Enums.EVENTS;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listener 
{
	public Quit()
	{		
		ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
	}

	@EventHandler
	public void on(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		if(EMethods.isEventEnabled(EVENTS.QUIT)) 
		{
			// The default message is cleared whenever the QUIT event is enabled, even if the
			// custom broadcast below is disabled, so that case gives a silent quit.
			e.setQuitMessage(null);
			// events.yml is read from disk on every quit, so edits to it apply without a reload;
			// the path matches the one loadEventsConfiguration writes.
			File file = new File(new StringBuilder("plugins//").append(ESSENTIALS.getInstance().getDescription().getName()).append("//events.yml").toString());
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			if(cfg.getBoolean("QUIT.Message.Enabled"))
			{
				// %player% becomes the name, e.g. "&6%player% &eleft the game." shows the name in
				// gold followed by yellow text.
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("QUIT.Message.Message").replace("%player%", p.getName())));
			}
		}
		if(SPEC.vanish.contains(p)) SPEC.vanish.remove(p);
		// The two-argument remove drops the entry only if its stored value equals the current host
		// name.
		if(Join.PlayerIP.containsKey(p)) Join.PlayerIP.remove(p, p.getAddress().getHostName());
	}
}
