/*
 * Plugin main class. onEnable publishes the instance, fills the config with defaults and reads the
 * language into the static SprachenAuswahl. It then loads the message templates and four PvPPlayer
 * configurations, makes sure the players folder and locs.yml exist, runs StuffLoader and starts
 * Timer. getInstance returns null until onEnable has run, and the listener constructors call it.
 */
package at.Dorberen.Essentials.Application;

import at.Dorberen.Essentials.Enums.SPRACHE;
import at.Dorberen.Essentials.Stuff.PvPPlayer;
import at.Dorberen.Essentials.Stuff.StuffLoader;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ESSENTIALS extends JavaPlugin {
	
	private static ESSENTIALS instance;
	public File location = new File(getDataFolder(), "locs.yml");
	public File ordner = new File(getDataFolder(), "players");
	public static SPRACHE SprachenAuswahl;

	@Override
	public void onEnable() {
		instance = this;
		// Messages reads the prefix and the language files when it loads, so config and templates
		// come first and the commands last.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// valueOf needs the exact constant name; an unknown or missing language value throws and
		// ends the rest of onEnable.
		SprachenAuswahl = SPRACHE.valueOf(getConfig().getString("language"));
		MessageTemplates.load_GERMAN();
		MessageTemplates.load_ENGLISH();
		PvPPlayer.loadAdConfiguration();
		PvPPlayer.loadCensorConfiguration();
		PvPPlayer.loadMaintenanceConfiguration();
		PvPPlayer.loadEventsConfiguration();
		
		if(!ordner.exists()) {
			ordner.mkdirs();
		}
		// A failed create only prints its trace, and enabling goes on.
		if(!location.exists()) {
			try {
				location.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		StuffLoader.load();
		Timer.startTimer();
		Bukkit.getConsoleSender().sendMessage(Messages.PREFIX + "§aaEssentials version " + getDescription().getVersion() + " by Kestrel successfully enabled!");
	}

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(Messages.PREFIX + "§aaEssentials version " + getDescription().getVersion() + " by Kestrel successfully disabled!");
	}
	
	public static ESSENTIALS getInstance() {
		return instance;
	}

}
