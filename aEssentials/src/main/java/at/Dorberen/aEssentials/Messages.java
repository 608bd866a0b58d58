/*
 * Keeps the shared chat prefixes and the plugin's start-up helpers. Each register method builds a
 * path relative to the server's working directory and loads it. Only when the file is absent does
 * it create the file, fill in hard-coded keys and save it, so an existing file is never changed
 * and keys added later do not reach it. Main calls the six register methods in turn during enable.
 * startY and sendActionbar each start a repeating task on the server thread that fires every 20
 * ticks after a 20-tick delay.
 */
package at.Dorberen.aEssentials;

import at.Dorberen.Essentials.Stuff.ActionBar;
import at.Dorberen.aEssentials.Stuff.LocationManager;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Messages {
	/**
	 * The § codes are colour codes already in section-sign form, so these strings are sent without
	 * translation; PREFIX starts each console notice below.
	 */
	public static String PREFIX = "§caEssentials §8» §f";
	public static String FAIL = "§cError §8» §7";
	public static String FAIL_SYNTAX = "§cError §8» §7Wrong Syntax: §e";
	public static String FAIL_CONSOLE = "§cError §8» §7This action is not available as CONSOLE.";




	/**
	 * Setting each of the four armour slots to null empties it; the rest of the inventory is left
	 * as it is.
	 */
	@SuppressWarnings("deprecation")
	public static void clearArmor(Player p){
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null); 
	}
	
	public static void registerCensor(){
		// File treats the doubled slashes as single separators; the path is relative to the
		// working directory rather than the plugin's data folder.
		File file = new File("plugins//aEssentials//censored.yml");
		// For a missing file this yields an empty configuration, so the set calls below build the
		// content from nothing.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!(file.exists())){
			try {
				// An IOException here is swallowed and the method still goes on to save.
				file.createNewFile();
			} catch (IOException e) {		
			}
			cfg.options().copyDefaults(true);
			// %msg% and %player% are placeholders, and & marks colour codes that readers turn into
			// § form, as sendActionbar does with translateAlternateColorCodes.
			cfg.set("Message", "&cYou are not allowed to write %msg%");
			cfg.set("Notify", "&c%player% tried to write %msg%!");
			cfg.set("Use_Command", false);
			cfg.set("Command", "mute %player%");
			try {
				// Writing the file is what persists the defaults; the console notice is sent only
				// when the save succeeds.
				cfg.save(file);
				Bukkit.getConsoleSender().sendMessage(PREFIX + "§aFile §ecensored.yml §acreated successfully!");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}	
	
	public static void registerActionbar(){
		// Its Message key is the text sendActionbar reads back on every run.
		File file = new File("plugins//aEssentials//actionbar.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!(file.exists())){
			try {
				file.createNewFile();
			} catch (IOException e) {		
			}
			cfg.options().copyDefaults(true);
			cfg.set("Message", "&aHere you can place some informational stuff! :)");
			try {
				cfg.save(file);
				Bukkit.getConsoleSender().sendMessage(PREFIX + "§aFile §eactionbar.yml §acreated successfully!");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void registerTitles(){
		File file = new File("plugins//aEssentials//titles.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!(file.exists())){
			try {
				file.createNewFile();
			} catch (IOException e) {		
			}
			cfg.options().copyDefaults(true);
			// %servername% and %player% are placeholders filled in by whatever code reads this
			// file.
			cfg.set("Header", "&a%servername%");
			cfg.set("Footer", "&a%player%, this server is using aEssentials!");
			try {
				cfg.save(file);
				Bukkit.getConsoleSender().sendMessage(PREFIX + "§aFile §etitles.yml §acreated successfully!");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void registerBanManagerMessages(){
		// Kept apart from messages.yml although some keys, such as NoPermission, repeat there; the
		// two files are edited separately.
		File file = new File("plugins//aEssentials//BanManager//messages.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!(file.exists())){
			try {
				file.createNewFile();
			} catch (IOException e) {		
			}
			cfg.options().copyDefaults(true);
			cfg.set("NoPermission", "&cYou do not have permission to execute this command");
			cfg.set("Offline", "&cThe player %target% is offline.");
			cfg.set("Bypass", "&cYou are not allowed to kick that player!");
			// %target% and %reason% join %player% as placeholders in this file.
			cfg.set("Broadcast", "[Notify] &c%player% tried to kick %target%!");
			cfg.set("KICK_Yourself", "&cYou are not allowed to kick yourself.");
			cfg.set("KICK_Broadcast", "&c%target% &7has been kicked by &a%player%");
			cfg.set("KICK_Broadcast2", "&7Reason: &e%reason%");
			cfg.set("KICK_Screen1", "&cYou have been kicked!");
			cfg.set("KICK_Screen2", "");
			cfg.set("KICK_Screen3", "&cKicked by &e%player%");
			cfg.set("KICK_Screen4", "&cReason: &e%reason%");
			try {
				cfg.save(file);
				Bukkit.getConsoleSender().sendMessage(PREFIX + "§aFile §emessages.yml (BanManager) §acreated successfully!");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	
	public static void registerSettings(){
		// Main also points its settings field at settings.yml inside the data folder;
		// registerSettings runs first of the register calls.
		File file = new File("plugins//aEssentials//settings.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!(file.exists())){
			try {
				file.createNewFile();
			} catch (IOException e) {		
			}
			cfg.options().copyDefaults(true);
			// Each flag below is stored as a YAML boolean and can be read back with getBoolean.
			cfg.set("Use_JoinEvent", true);
			cfg.set("Use_QuitEvent", true);
			cfg.set("Use_DropEvent", false);
			cfg.set("Use_WrongCMD", true);
			cfg.set("Use_PermissionForChat", false);
			cfg.set("Use_Chat", false);
			cfg.set("Use_PlayerCount", true);
			cfg.set("Clear_Armor", true);
			cfg.set("Use_Titles", true);
			cfg.set("Enable_Actionbar", false);

			try {
				cfg.save(file);
				Bukkit.getConsoleSender().sendMessage(PREFIX + "§aFile §esettings.yml §acreated successfully!");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	
	
	public static void registerMessages(){
		// Holds the player-facing texts; keys are grouped by a prefix naming the command or event,
		// such as HEAL_ or WARP_.
		File file = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!(file.exists())){
			try {
				file.createNewFile();
			} catch (IOException e) {		
			}
			cfg.options().copyDefaults(true);
			cfg.set("NoPermission", "&cYou do not have permission to execute this command");
			cfg.set("NoPermission_Argument", "&cYou are not allowed to use arguments.");
			cfg.set("NoPermission_Chat", "&cYou are missing the &4aEssentials.allow.chat &cpermission");
			cfg.set("Join_Message","&b%player% joined the game");
			cfg.set("Quit_Message", "&b%player% left the game");
			cfg.set("Drop_Message", "&cYou are missing the &4aEssentials.allow.drop &cpermission");
			cfg.set("WrongCMD", "&7Sorry, but the command %cmd% does not exist.");
			cfg.set("WORLD_Missing", "&7The world %world% does not exist.");
			cfg.set("PLAYER_Missing", "&cThe player %player% is Offline.");
			cfg.set("NOTIFY_Gmute", "&4&lCARE! GlobalMute is enabled!");
			cfg.set("TELEPORT_Fail_Move", "&cPlease do not move while teleporting!");
			cfg.set("TOGGLE_TP", "&cThat player does not want you to teleport to him!");
			cfg.set("TOGGLE_CommandNotify", "&f[Notify] &c%player% &aused &c%cmd%");
			cfg.set("HEAL_success", "&aYou have been healed");
			cfg.set("HEAL_PlayerMSG", "&aYou healed %target%");
			cfg.set("HEAL_TargetMSG", "&aYou have been healed by %player%");
			cfg.set("FEED_success", "&aYou have been feeded");
			cfg.set("FEED_PlayerMSG", "&aYou feeded %target%");
			cfg.set("FEED_TargetMSG", "&aYou have been feeded by %player%");
			cfg.set("TP_PlayerMSG", "&aSuccessfully teleported to %target%");
			cfg.set("TP_TargetMSG", "&a%player% teleported to you.");
			cfg.set("TP_TargetToPlayer", "&aYou teleported %target% to %player%");
			cfg.set("TPHERE_TeleportSuccess", "&aYou teleported %target% to you.");
			cfg.set("TPHERE_Teleported", "&a%player% teleport you to him.");
			cfg.set("TPALL_TeleportSuccess", "&aYou teleported all online players to you.");
			cfg.set("TPALL_Teleported", "&a%player% made a tpall.");
			cfg.set("CC_ChatCleared", "&cThe chat has been cleared by &4%player%");
			cfg.set("CC_Bypass", "&aYour chat was not cleared cause you are a staff member.");
			cfg.set("GM_PlayerMSG", "&aYour gamemode was changed to %gamemode%");
			cfg.set("GM_TargetMSG", "&aYour gamemode was changed to %gamemode% by %player%");
			cfg.set("GM_TargetChange", "&aThe gamemode of %target% was changed to %gamemode%");
			cfg.set("CLEAR_PlayerMSG", "&aYour inventory has been cleared.");
			cfg.set("CLEAR_TargetMSG", "&a%player% cleared your inventory.");
			cfg.set("CLEAR_success", "&aYou cleared the inventory of %target%");
			cfg.set("DAY_Message", "&aYou set the time to day in %world%");
			cfg.set("DAY_Broadcast", "&a%player% set the time in %world% to day.");
			cfg.set("NIGHT_Message", "&aYou set the time to night in %world%");
			cfg.set("NIGHT_Broadcast", "&a%player% set the time in %world% to night.");
			cfg.set("SUN_Message", "&aYou set the weather in %world% to sun.");
			cfg.set("SUN_Broadcast", "&a%player% set the weather in %world% to sun.");
			cfg.set("INVSEE_Message", "&aYou opened the inventory of %target%.");
			cfg.set("BURN_PlayerMSG", "&aYou set %target% for %seconds% seconds on fire.");
			cfg.set("BURN_TargetMSG", "&6BURN BABY BUUUUUURN!");
			cfg.set("HAT_Message", "&aYou set the item in your hand on your hat.");
			cfg.set("GLOBALMUTE_Enable", "&aGlobalMute has been enabled by %player%");
			cfg.set("GLOBALMUTE_Disable", "&cGlobalMute has been disabled by %player%");
			cfg.set("GLOBALMUTE_NoPerm", "&cYou are not allowed to chat right now.");
			cfg.set("LEVEL_Message", "&3You added %level% levels.");
			cfg.set("LEVEL_NoPerm", "&3You are not allowed to go higher than %maxlevel%");
			cfg.set("RENAME_Message", "&aYou renamed the item in your hand to %rename%");
			cfg.set("RENAME_Fail", "&cPlease hold something in your hand!");
			cfg.set("SETHOME_Message", "&aHome set.");
			// %seconds% appears in both HOME_Message and WARP_Message for the wait before
			// teleporting.
			cfg.set("HOME_Message", "&aTeleport started. Please stand still for %seconds% seconds.");
			cfg.set("HOME_Success", "&aTeleported home.");
			cfg.set("HOME_Fail_None", "&cYou have no home.");
			cfg.set("WARP_Set", "&aWarp %warp% set.");
			cfg.set("WARP_Message", "&aTeleport started. Please stand still for %seconds% seconds.");
			cfg.set("WARP_Success", "&aWarped to %warp%.");
			cfg.set("WARP_Fail", "&cThe warp %warp% does not exist.");
			cfg.set("Chat_Format", "&a%player%&8: &f%msg%");
			cfg.set("Broadcast_PlayerCount", "&8[&cServer&8] &7Welcome &b%player% &7to the Server! &8[&c#%id%&8]");
			cfg.set("Message_Cash", "&a[Money] &bYou own %money% Cash.");

			try {
				cfg.save(file);
				Bukkit.getConsoleSender().sendMessage(PREFIX + "§aFile §emessages.yml §acreated successfully!");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	// Every second, sends players below Y=1 back to the spawn location
	public static void startY(){
		// The two 20s are delay and period in ticks, so the first check comes one second after the
		// call and then once a second at the normal 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				for(Player all : Bukkit.getOnlinePlayers()){
					// The test is strict: a player at Y=0.5 is sent back, one standing at Y=1.0 is
					// not.
					if(all.getLocation().getY() < 1){
						// The target is looked up anew on each teleport, so a changed spawn takes
						// effect at the next check.
						all.teleport(LocationManager.getLocation("spawn"));
					}
				}
				
			}}, 20, 20);
	}
	
	public static void sendActionbar(){
		// Runs on the server thread with the same 20-tick delay and period as startY.
		new BukkitRunnable() {
				public void run () {
					for(Player all : Bukkit.getOnlinePlayers()){
						// The file is reloaded for each player on every run, so edits to
						// actionbar.yml show up within a second without a restart, at the cost of
						// one file read per online player per second.
						File file = new File("plugins//aEssentials//actionbar.yml");
				    	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
						String msg = (cfg.getString("Message"));
						// & codes in the stored text become § codes before the text reaches the
						// action bar.
						ActionBar.sendPlayerAnnouncement(all, ChatColor.translateAlternateColorCodes('&', msg));
					}
				}
			}.runTaskTimer(Main.getInstance(), 20, 20);
	}


}
