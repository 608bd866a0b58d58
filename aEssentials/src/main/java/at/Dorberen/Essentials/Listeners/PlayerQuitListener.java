/*
 * Handles player quits. It swaps the vanilla quit message for a configurable broadcast from
 * events.yml when the QUIT event is enabled, and drops the player from the vanish set and from the
 * join listener's address map.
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

public class PlayerQuitListener implements Listener {

	public PlayerQuitListener() {
		ESSENTIALS.getInstance().getServer().getPluginManager()
				.registerEvents(this, ESSENTIALS.getInstance());
	}

	@EventHandler
	public void on(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (EMethods.isEventEnabled(EVENTS.QUIT)) {
			// As on join, the default message is suppressed whenever the event is enabled,
			// regardless of whether the custom message is turned on.
			e.setQuitMessage(null);
			File file = new File("plugins//"
					+ ESSENTIALS.getInstance().getDescription().getName()
					+ "//events.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

			if (cfg.getBoolean("QUIT.Message.Enabled")) {
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes(
						'&',
						cfg.getString("QUIT.Message.Message").replace(
								"%player%", p.getName())));
			}
		}

		// The player is removed from the vanish collection so it does not keep a player who is
		// gone.
		if (SPEC.vanish.contains(p)) {
			SPEC.vanish.remove(p);
		}

		if (PlayerJoinListener.PlayerIP.containsKey(p)) {
			// The two-argument remove deletes the entry only if it still maps to this player's
			// current host name. Otherwise the entry stays in PlayerIP.
			PlayerJoinListener.PlayerIP.remove(p, p.getAddress().getHostName());
		}

	}
}
