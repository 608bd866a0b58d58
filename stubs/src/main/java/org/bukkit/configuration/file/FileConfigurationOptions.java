// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.configuration.file;

/**
 * Lacks Bukkit's copyHeader option.
 */
public class FileConfigurationOptions {
	private boolean copyDefaults;
	private String header;

	public boolean copyDefaults() { return copyDefaults; }
	public FileConfigurationOptions copyDefaults(boolean value) { copyDefaults = value; return this; }
	public String header() { return header; }
	public FileConfigurationOptions header(String value) { header = value; return this; }
}
