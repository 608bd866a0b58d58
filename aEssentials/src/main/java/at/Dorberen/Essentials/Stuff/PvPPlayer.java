/*
 * Creates the plugin's YAML files and per-player data files the first time they are needed, and
 * looks up online players' UUIDs by name. Each loader builds its path from the plugin name, loads
 * the configuration, creates the file only when it is missing, sets default values and saves.
 * Files that already exist are never rewritten, so edits made to them survive restarts.
 */
package at.Dorberen.Essentials.Stuff;

import at.Dorberen.Essentials.Application.ESSENTIALS;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PvPPlayer
{	
	/**
	 * Returns a UUID only for an online player matched by Bukkit.getPlayer; offline or unknown
	 * names give null.
	 */
	public static UUID getUUID(String name)
	{
		Player p = Bukkit.getPlayer(name);
		if(p != null) return p.getUniqueId();
		return null;
	}
	
	/**
	 * Ensures players/<uuid>.yml exists; keying by UUID keeps the same file when a player changes
	 * name.
	 */
	public static void registerPvPPlayer(Player p)
	{
		File file = new File(new StringBuilder("plugins//").append(ESSENTIALS.getInstance().getDescription().getName()).append("//players//").append(p.getUniqueId().toString()).append(".yml").toString());
		// Loading before the existence check is fine: for a missing file YamlConfiguration returns
		// an empty configuration.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!file.exists())
		{
			try
			{
				file.createNewFile();
				Bukkit.getConsoleSender().sendMessage(new StringBuilder("\u00a7f[aESSENTIALS] \u00a7aPlayer data for \u00a7e").append(p.getName()).append(" (").append(p.getUniqueId().toString()).append(") \u00a7asuccessfully created!").toString());
			}
			catch(IOException e)
			{

			}
			cfg.options().copyDefaults(true);

			try {
				// Saves the still-empty configuration into the newly created file.
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void loadAdConfiguration()
	{
		File file = new File(new StringBuilder("plugins//").append(ESSENTIALS.getInstance().getDescription().getName()).append("//antiad.yml").toString());
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!file.exists())
		{
			try
			{
				file.createNewFile();
				Bukkit.getConsoleSender().sendMessage("\u00a7f[aESSENTIALS] \u00a7aFile \u00a7eantiad.yml \u00a7asuccessfully created!");
			}
			catch(IOException e)
			{

			}
			cfg.options().copyDefaults(true);
			// A fresh antiad.yml starts with AntiAd set to true.
			cfg.set("AntiAd", true);
			
			try {
				cfg.save(file);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public static void loadCensorConfiguration()
	{
		File file = new File(new StringBuilder("plugins//").append(ESSENTIALS.getInstance().getDescription().getName()).append("//censor.yml").toString());
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!file.exists())
		{
			try
			{
				file.createNewFile();
				Bukkit.getConsoleSender().sendMessage("\u00a7f[aESSENTIALS] \u00a7aFile \u00a7ecensor.yml \u00a7asuccessfully created!");
			}
			catch(IOException e)
			{

			}
			cfg.options().copyDefaults(true);
			// A fresh censor.yml starts with Censor set to true.
			cfg.set("Censor", true);
			
			try {
				cfg.save(file);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public static void loadMaintenanceConfiguration()
	{
		File file = new File(new StringBuilder("plugins//").append(ESSENTIALS.getInstance().getDescription().getName()).append("//maintenance.yml").toString());
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!file.exists())
		{
			try
			{
				file.createNewFile();
				Bukkit.getConsoleSender().sendMessage("\u00a7f[aESSENTIALS] \u00a7aFile \u00a7emaintenance.yml \u00a7asuccessfully created!");
			}
			catch(IOException e)
			{

			}
			cfg.options().copyDefaults(true);
			// Maintenance starts off, so a new install accepts logins; Message holds the '&'-coded
			// refusal text.
			cfg.set("Maintenance", false);
			cfg.set("Message", "&cServer is in maintenance mode. Please try again later.");
			
			try {
				cfg.save(file);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public static void loadEventsConfiguration()
	{
		File file = new File(new StringBuilder("plugins//").append(ESSENTIALS.getInstance().getDescription().getName()).append("//events.yml").toString());
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!file.exists())
		{
			try
			{
				file.createNewFile();
				Bukkit.getConsoleSender().sendMessage("\u00a7f[aESSENTIALS] \u00a7aFile \u00a7eevents.yml \u00a7asuccessfully created!");
			}
			catch(IOException e)
			{

			}
			cfg.options().copyDefaults(true);
			
			//JOIN
			cfg.set("JOIN.Enabled", true);
			// %player% in these templates is replaced by the player's name when the message is
			// sent, as Quit does.
			cfg.set("JOIN.Message.Message", "&6%player% &ejoined the game.");
			cfg.set("JOIN.Message.Enabled", true);
			//QUIT
			cfg.set("QUIT", "#Gets triggered when a player quits the server.");
			cfg.set("QUIT.Enabled", true);
			// Quit reads QUIT.Message.Enabled and QUIT.Message.Message directly from this file.
			cfg.set("QUIT.Message.Message", "&6%player% &eleft the game.");
			cfg.set("QUIT.Message.Enabled", true);
			//DROP
			cfg.set("DROP.Enabled", false);
			cfg.set("DROP.Message.Message", "&cYou are not allowed to drop items.");
			cfg.set("DROP.Message.Enabled", false);
			
			try {
				// Saving only happens on first creation, so adding a new default here does not
				// reach servers that already have events.yml.
				cfg.save(file);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
}
