package at.Dorberen.Essentials.Application;

import at.Dorberen.Essentials.Commands.GLOBALMUTE;
import at.Dorberen.Essentials.Enums.EVENTS;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Static helpers that reread their YAML file under plugins/<plugin name>/ on every call, so edits
 * made on disk take effect at once. Each write saves the whole file.
 */
public class EMethods {

	/**
	 * Returns null when the path is absent. A missing file loads as an empty configuration.
	 */
	public static String getConfiguration(String fileName, String path) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//"+fileName+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getString(path);
	}
	
	/**
	 * The key is the constant's toString upper-cased plus ".Enabled". An absent key or file counts
	 * as disabled.
	 */
	public static boolean isEventEnabled(Enum<EVENTS> Event) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//events.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(cfg.getBoolean(Event.toString().toUpperCase()+".Enabled")) return true;
		return false;
	}
	
	/**
	 * Appends only when the word is not yet in "Blocked", so the list holds no duplicates.
	 * Matching is exact and case-sensitive. A failed save is printed, not thrown.
	 */
	public static void blockAd(String word) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//antiad.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Blocked");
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
	 * remove(Object) drops only the first match, which is enough because blockAd keeps entries
	 * unique.
	 */
	public static void unblockAd(String word) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//antiad.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Blocked");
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
	 * Exact, case-sensitive lookup in the "Blocked" list.
	 */
	public static boolean isAdBlocked(String word) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//antiad.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Blocked");
		if(Whitelist.contains(word)) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Same rule as blockAd, applied to "Censored" in censor.yml.
	 */
	public static void addCensor(String word) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//censor.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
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
	
	public static void removeCensor(String word) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//censor.yml");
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
	 * Exact, case-sensitive match against "Censored".
	 */
	public static boolean isCensored(String word) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//censor.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Censored");
		if(Whitelist.contains(word)) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Entries are UUID strings, so they must be in UUID.toString form to match.
	 */
	public static boolean isWhitelisted(UUID uuid) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Whitelist");
		if(Whitelist.contains(uuid.toString())) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Stored by UUID rather than name, so the entry survives a name change. Duplicates are
	 * skipped.
	 */
	public static void addToWhitelist(OfflinePlayer target) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Whitelist");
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
	 * Writes the "Maintenance" flag that isMaintenanceActive reads.
	 */
	public static void setWhitelist(boolean value) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		try {
			cfg.set("Maintenance", value);
			cfg.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void removeFromWhitelist(OfflinePlayer target) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> Whitelist = cfg.getStringList("Whitelist");
		if(Whitelist.contains(target.getUniqueId().toString())) {
			try {
				Whitelist.remove(target.getUniqueId().toString());
				cfg.set("Whitelist", Whitelist);
				cfg.save(file);
			} catch (Exception e) {}
		}
	}
	
	/**
	 * False when the key or file is missing.
	 */
	public static boolean isMaintenanceActive() {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getBoolean("Maintenance");
	}
	
	public static String getLanguage() {
		return ESSENTIALS.getInstance().getConfig().getString("language");
	}
	
	public static int getRegisteredPlayers() {
		return ESSENTIALS.getInstance().getConfig().getInt("id");
	}
	
	public static boolean isGlobalMuteActive() {
		if(GLOBALMUTE.gmute) return true;
		else return false;
	}
	
	/**
	 * Reads players/<uuid>.yml using the exact keys Timer writes (".minutes", ".hours", ".days").
	 * Returns 0 when the player has no file yet. Minutes are the remainder below the next hour,
	 * not a total.
	 */
	public static int getPlayTimeMINUTES(Player p) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//players//" + p.getUniqueId().toString()+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int minutes = cfg.getInt(".minutes");
		return minutes;
	}
	
	public static int getPlayTimeHOURS(Player p) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//players//" + p.getUniqueId().toString()+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int hours = cfg.getInt(".hours");
		return hours;
	}
	
	public static int getPlayTimeDAYS(Player p) {
		File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//players//" + p.getUniqueId().toString()+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int days = cfg.getInt(".days");
		return days;
	}
	
}
