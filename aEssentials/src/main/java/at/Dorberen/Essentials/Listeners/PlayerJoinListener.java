/*
 * Handles player joins in two independent handlers. One replaces the server's join message with a
 * configurable broadcast. The other registers the player for PvP tracking, records their host name
 * in the shared PlayerIP map to spot accounts that share an address, and reminds staff when global
 * mute is on. For players who have never joined before, it schedules a short delayed task that
 * moves them to spawn, bumps a persistent join counter and announces and fires a first-join event.
 * PlayerQuitListener removes entries from PlayerIP, so the map holds only players seen since they
 * last joined.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.API.PlayerFirstJoinEvent;
import at.Dorberen.Essentials.Application.EMethods;
import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Commands.Command_globalmute;
import at.Dorberen.Essentials.Enums.EVENTS;
import at.Dorberen.Essentials.Stuff.LocationManager;
import at.Dorberen.Essentials.Stuff.PvPPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	/**
	 * Constructing the listener registers it with the plugin manager, so creating one instance is
	 * enough to start receiving events.
	 */
	public PlayerJoinListener() {
		ESSENTIALS.getInstance().getServer().getPluginManager()
				.registerEvents(this, ESSENTIALS.getInstance());
	}

	/**
	 * Maps each joined player to the host name of their address. It is shared with
	 * PlayerQuitListener, which removes the entry on quit, and it is read here to list every
	 * player behind a repeated host name.
	 */
	public static HashMap<Player, String> PlayerIP = new HashMap<Player, String>();

	@EventHandler
	public void on(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (EMethods.isEventEnabled(EVENTS.JOIN)) {
			// The vanilla join message is suppressed whenever the JOIN event is enabled, even when
			// the custom message below is disabled, which leaves the join silent.
			e.setJoinMessage(null);
			// events.yml is read from disk again on every join, so edits to it take effect without
			// a reload.
			File file = new File("plugins//"
					+ ESSENTIALS.getInstance().getDescription().getName()
					+ "//events.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

			if (cfg.getBoolean("JOIN.Message.Enabled")) {
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes(
						'&',
						cfg.getString("JOIN.Message.Message").replace(
								"%player%", p.getName())));
			}
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		// The player is registered for PvP tracking before any of the address or first-join
		// handling below runs.
		PvPPlayer.registerPvPPlayer(p);

		for (Player all : Bukkit.getOnlinePlayers()) {

			if (all.getAddress() == p.getAddress()) {

				// A player is recorded quietly only when neither they nor their host name is
				// already in the map. A repeated host name, or a player already present as a key,
				// takes the notify branch.
				if (!PlayerIP.containsKey(p)
						&& !PlayerIP.containsValue(p.getAddress().getHostName())) {
					PlayerIP.put(p, p.getAddress().getHostName());

				} else {

					// The entry is stored before staff are notified, so the listing below includes
					// the joining player next to the earlier accounts.
					PlayerIP.put(p, p.getAddress().getHostName());
					for (Player online : Bukkit.getOnlinePlayers()) {
						if (online
								.hasPermission("Essentials.notify.doubleaccountdetection")
								|| online.hasPermission("Essentials.notify")) {
							online.sendMessage(Messages.PREFIX
									+ ChatColor
											.translateAlternateColorCodes(
													'&',
													MessageTemplates.getConfiguration(
															"OTHER.Detection.DoubleAccount.0")
															.replace(
																	"%player%",
																	p.getName())
															.replace(
																	"%ip%",
																	p.getAddress()
																			.getHostName())));
							// Staff see one line per stored player whose value contains the host
							// name. This is a substring test, so a stored value that merely
							// contains the host name also matches.
							for (Map.Entry<Player, String> entry : PlayerIP
									.entrySet()) {
								if (entry.getValue().contains(
										p.getAddress().getHostName())) {
									online.sendMessage(Messages.PREFIX + "\u00a7a"
											+ entry.getKey().getName()
											+ " \u00a78[\u00a7c" + entry.getValue()
											+ "\u00a78]");

								}

							}

						}
					}

				}

			}

		}

		// Staff who join while global mute is active get a reminder, padded by blank lines so it
		// stands out in chat.
		if (p.hasPermission("Essentials.notify")
				|| p.hasPermission("Essentials.notify.globalmute")) {
			if (Command_globalmute.gmute) {
				p.sendMessage("");
				p.sendMessage(Messages.PREFIX
						+ ChatColor.translateAlternateColorCodes('&',
								MessageTemplates.getConfiguration("OTHER.Notify.GlobalMute")));
				p.sendMessage("");
			}

		}

		if (!p.hasPlayedBefore()) {
			// The task runs 5 ticks after the join, on the main thread, so the teleport and
			// broadcast happen once the player is in the world.
			Bukkit.getScheduler().scheduleSyncDelayedTask(
					ESSENTIALS.getInstance(), new Runnable() {

						@Override
						public void run() {
							// getLocation throws when the location was never set
							if (LocationManager.isLocation("spawn")) {
								p.teleport(LocationManager.getLocation("spawn"));
							}

							// The counter starts from 0 when the key is missing, so the first new
							// player gets id 1. Each later first join adds 1 and saves, for
							// example id 41 becomes 42.
							int id = ESSENTIALS.getInstance().getConfig()
									.getInt("id");
							int newid = id + 1;
							try {

								ESSENTIALS.getInstance().getConfig()
										.set("id", newid);
								ESSENTIALS.getInstance().saveConfig();

							} catch (Exception e1) {

							}
							Bukkit.broadcastMessage(Messages.PREFIX
									+ ChatColor.translateAlternateColorCodes(
											'&',
											MessageTemplates.getConfiguration(
													"OTHER.Notify.NewPlayer")
													.replace("%player%",
															p.getName())
													.replace("%id%", newid
															+ "")));

							// Fired last, after the broadcast, so other plugins receive the same
							// id that was announced.
							PlayerFirstJoinEvent event = new PlayerFirstJoinEvent(
									p, newid);
							Bukkit.getPluginManager().callEvent(event);

						}
					}, 5L);

		}

	}
}
