// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Made by the server through JavaPluginLoader, which hands over server, plugin.yml and data folder
 * (plugins/<name>) before the subclass's field initialisers run.
 */
public abstract class JavaPlugin implements Plugin {
	private boolean isEnabled;
	private final Server server;
	private final PluginDescriptionFile description;
	private final File dataFolder;
	private final ClassLoader classLoader;
	private final File configFile;
	private FileConfiguration newConfig;

	public JavaPlugin() {
		// Fields come from the loader's thread-local, so construction works only inside loadPlugin
		// on the same thread, whereas Bukkit takes them from the PluginClassLoader that loaded the
		// class.
		Object[] init = JavaPluginLoader.PENDING.get();
		if (init == null) throw new IllegalStateException("JavaPlugin requires to be created by the server's plugin loader");
		server = (Server) init[0];
		description = (PluginDescriptionFile) init[1];
		dataFolder = (File) init[2];
		classLoader = (ClassLoader) init[3];
		configFile = new File(dataFolder, "config.yml");
	}

	public final File getDataFolder() { return dataFolder; }
	public final PluginDescriptionFile getDescription() { return description; }
	public final Server getServer() { return server; }
	public final boolean isEnabled() { return isEnabled; }
	public final String getName() { return description.getName(); }

	protected final void setEnabled(boolean enabled) {
		if (isEnabled != enabled) {
			isEnabled = enabled;
			if (isEnabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/** plugins/<name>/config.yml, with the jar's config.yml as defaults. */
	public FileConfiguration getConfig() {
		if (newConfig == null) reloadConfig();
		return newConfig;
	}

	public void reloadConfig() {
		newConfig = YamlConfiguration.loadConfiguration(configFile);
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			newConfig.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException ex) {
			// Failures go to System.err here, where Bukkit logs them with the plug-in's logger.
			System.err.println("Could not save config to " + configFile + ": " + ex);
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) saveResource("config.yml", false);
	}

	public void saveResource(String resourcePath, boolean replace) {
		// Unlike Bukkit's saveResource, there is no null or empty path check first and backslashes
		// in the path are not turned into slashes.
		File outFile = new File(dataFolder, resourcePath);
		InputStream in = getResource(resourcePath);
		if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
		try {
			if (!outFile.exists() || replace) {
				outFile.getAbsoluteFile().getParentFile().mkdirs();
				Files.copy(in, outFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			} else {
				System.err.println("Could not save " + outFile.getName() + " to " + outFile + " because " + outFile.getName() + " already exists.");
			}
			in.close();
		} catch (IOException ex) {
			System.err.println("Could not save " + outFile.getName() + " to " + outFile + ": " + ex);
		}
	}

	public InputStream getResource(String filename) {
		try {
			URL url = JavaPluginLoader.resource(classLoader, filename);
			if (url == null) return null;
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			return connection.getInputStream();
		} catch (IOException ex) {
			return null;
		}
	}

	/** The command of this plug-in from plugin.yml, or null. */
	public PluginCommand getCommand(String name) {
		String alias = name.toLowerCase(Locale.ENGLISH);
		PluginCommand command = server.getPluginCommand(alias);
		if (command == null || command.getPlugin() != this) {
			command = server.getPluginCommand(description.getName().toLowerCase(Locale.ENGLISH) + ":" + alias);
		}
		return command != null && command.getPlugin() == this ? command : null;
	}

	@Override
	public String toString() {
		return description.getFullName();
	}
}
