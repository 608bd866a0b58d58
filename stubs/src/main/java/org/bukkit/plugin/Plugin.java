// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin extends CommandExecutor {
	File getDataFolder();
	PluginDescriptionFile getDescription();
	FileConfiguration getConfig();
	void saveConfig();
	void saveDefaultConfig();
	void reloadConfig();
	Server getServer();
	boolean isEnabled();
	void onEnable();
	void onDisable();
	String getName();
}
