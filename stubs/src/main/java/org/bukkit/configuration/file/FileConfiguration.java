// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private FileConfiguration defaults;

	public FileConfigurationOptions options() { return options; }
	public FileConfiguration getDefaults() { return defaults; }
	public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

	@Override
	public void addDefault(String path, Object value) {
		if (defaults == null) defaults = new YamlConfiguration();
		defaults.set(path, value);
	}

	public abstract String saveToString();

	public abstract void loadFromString(String contents) throws Exception;

	/** Writes the file in UTF-8, creating its folders first. */
	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) parent.mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public void load(File file) throws Exception {
		loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	public void load(Reader reader) throws Exception {
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		// Characters are copied as read, line breaks included. Bukkit reads line by line and ends
		// each line with '\n', so "\r\n" becomes "\n" there but stays as it is here.
		for (int n; (n = reader.read(buf)) > 0; ) sb.append(buf, 0, n);
		reader.close();
		loadFromString(sb.toString());
	}
}
