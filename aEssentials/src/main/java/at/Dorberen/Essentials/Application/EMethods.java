/*
 * Static helpers that read and write the plugin's YAML files under plugins//<plugin name>//:
 * events.yml for event switches, antiad.yml and censor.yml for word lists, maintenance.yml for the
 * maintenance flag and UUID whitelist, and players//<uuid>.yml for play time. No method keeps a
 * loaded configuration. Each call builds the path and loads the file again, and each writer saves
 * it at once, so the next call sees any change made by another call or by hand on disk. The list
 * writers keep entries unique by checking before they add, and save only when the list actually
 * changes.
 */
package at.Dorberen.Essentials.Application;

import at.Dorberen.Essentials.Commands.Command_globalmute;
import at.Dorberen.Essentials.Enums.EVENTS;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@SuppressWarnings( { "rawtypes", "unchecked" } )
public class EMethods {
	
	/**
	 * @param fileName
	 * @param path
	 * @return serialized string
	 */
	public static String getConfiguration(String fileName, String path) {
		// fileName is given without extension, so getConfiguration("censor", "x") reads key x from
		// censor.yml. A missing key yields null.
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//" + fileName + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getString(path);
	}
	
	/**
	 * @param enumEvent
	 * @return current state of the event
	 */
	public static boolean isEventEnabled(Enum<EVENTS> enumEvent) {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//events.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// The key is the constant's toString, upper-cased, plus .Enabled, so a constant printing
		// as join is read from JOIN.Enabled. A missing key counts as disabled because getBoolean
		// defaults to false.
		if(cfg.getBoolean(enumEvent.toString().toUpperCase() + ".Enabled") == true) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * @param word
	 * 
	 * Stores the specific word into a list
	 * 
	 */
	public static void blockAd(String word) {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//" + "antiad.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Blocked");
		// Only an absent word is appended and saved, so calling this twice with the same word
		// leaves one entry and writes the file once.
		if(!Whitelist.contains(word)) {
	        try {
				Whitelist.add(word);
				cfg.set("Blocked", Whitelist);
				cfg.save(file);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * @param word
	 * 
	 * Removes the specific word from a list
	 * 
	 */
	public static void unblockAd(String word) {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//" + "antiad.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Blocked");
		// remove drops the first equal entry. Because adding keeps words unique, this removes the
		// word entirely. Matching is exact and case-sensitive.
		if(Whitelist.contains(word)) {
	        try {
				Whitelist.remove(word);
				cfg.set("Blocked", Whitelist);
				cfg.save(file);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * @param word
	 * @return current state of the word in the list
	 * 
	 * Returns the current state of the word in the list
	 * 
	 */
	public static boolean isAdBlocked(String word) {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//" + "antiad.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Blocked");
		// An exact, case-sensitive lookup of the whole word in the stored list; it does not search
		// inside longer text.
		if(Whitelist.contains(word)) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * @param word
	 * 
	 * Stores the specific word into a list
	 * 
	 */
	public static void addCensor(String word) {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//" + "censor.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Same add pattern as blockAd, but on the Censored list in censor.yml.
		List<String> Whitelist = cfg.getStringList("Censored");
		if(!Whitelist.contains(word)) {
	        try {
				Whitelist.add(word);
				cfg.set("Censored", Whitelist);
				cfg.save(file);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * @param word
	 * 
	 * Removes the specific word from a list
	 * 
	 */
	public static void removeCensor(String word) {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//" + "censor.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Censored");
		if(Whitelist.contains(word)) {
	        try {
				Whitelist.remove(word);
				cfg.set("Censored", Whitelist);
				cfg.save(file);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * @param word
	 * @return current state of the word in the list
	 * 
	 * Returns the current state of the word in the list
	 * 
	 */
	public static boolean isCensored(String word) {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//" + "censor.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Censored");
		if(Whitelist.contains(word)) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * @param uuid
	 * @return False if player is not on the whitelist
	 * @return True if player is on the whitelist
	 */
	public static boolean isWhitelisted(UUID uuid) {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Whitelist");
		// Entries are stored as UUID strings, so the UUID is converted with toString before the
		// lookup.
		if(Whitelist.contains(uuid.toString())) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * @param target
	 * Adds player to whitelist
	 */
	public static void addToWhitelist(OfflinePlayer target) {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Whitelist");
		// The whitelist is keyed by the player's UUID string rather than the name, and an existing
		// entry is not added again.
		if(!Whitelist.contains(target.getUniqueId().toString())) {
	        try {
				Whitelist.add(target.getUniqueId().toString());
				cfg.set("Whitelist", Whitelist);
				cfg.save(file);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * @param value
	 * Sets maintenance mode to true if value is true, otherwise to false
	 */
	public static void setWhitelist(boolean value) {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		try {
		// Overwrites the Maintenance flag that isMaintenanceActive reads; the whitelist itself is
		// left untouched.
		cfg.set("Maintenance", value);
		cfg.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * @param target
	 * Removes the player from the whitelist if is on the whitelist
	 */
	public static void removeFromWhitelist(OfflinePlayer target) {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Whitelist");
		if(Whitelist.contains(target.getUniqueId().toString())) {
	        try {
				Whitelist.remove(target.getUniqueId().toString());
				cfg.set("Whitelist", Whitelist);
				cfg.save(file);
			} catch (Exception ex) {}
		}
	}
	
	public static boolean isMaintenanceActive() {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// A missing file or key reads as false, so maintenance is off by default.
		return cfg.getBoolean("Maintenance");
	}
	
	public static String getLanguage() {
		return ESSENTIALS.getInstance().getConfig().getString("language");
	}
	
	public static int getRegisteredPlayers() {
		// Reads the integer id from the main config; a missing key gives 0.
		return ESSENTIALS.getInstance().getConfig().getInt("id");
	}
	
	public static boolean isGlobalMuteActive() {
		// Reads a static flag on the global mute command rather than a file, so the result
		// reflects only what that field holds in memory.
		if(Command_globalmute.gmute == true) {
			return true;
		}else {
			return false;
		}
	}
	
	public static int getPlayTimeMINUTES(Player player) {
		// Each player's time is kept in players//<uuid>.yml as separate minutes, hours and days
		// values. The three getters return them as stored, without converting between units, and a
		// missing file or value gives 0.
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//players//" + player.getUniqueId().toString() + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int min = cfg.getInt(".minutes");
		return min;
	}
	
	public static int getPlayTimeHOURS(Player player) {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//players//" + player.getUniqueId().toString() + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int h = cfg.getInt(".hours");
		return h;
	}
	
	public static int getPlayTimeDAYS(Player player) {
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//players//" + player.getUniqueId().toString() + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int d = cfg.getInt(".days");
		return d;
	}
	
}
