// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server (SnakeYAML behind it).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Reader;
import java.nio.file.NoSuchFileException;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private static Yaml yaml() {
		DumperOptions o = new DumperOptions();
		o.setIndent(2);
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		o.setAllowUnicode(true);
		o.setWidth(4096);
		return new Yaml(o);
	}

	@Override
	public String saveToString() {
		Map<String, Object> values = toMap();
		String dump = values.isEmpty() ? "" : yaml().dump(values);
		String header = options().header();
		if (header == null || header.isEmpty()) return dump;
		StringBuilder sb = new StringBuilder();
		for (String line : header.split("\n", -1)) {
			sb.append(line.isEmpty() ? "#" : "# " + line).append('\n');
		}
		return sb.append('\n').append(dump).toString();
	}

	@Override
	public void loadFromString(String contents) throws Exception {
		StringBuilder header = new StringBuilder();
		for (String line : contents.split("\r?\n")) {
			if (!line.startsWith("#")) break;
			header.append(header.length() > 0 ? "\n" : "").append(line.replaceFirst("^# ?", ""));
		}
		if (header.length() > 0) options().header(header.toString());
		Object input = yaml().load(contents);
		if (input == null) return;
		// Bukkit throws InvalidConfigurationException for a top level that is not a map; this stub
		// throws IllegalArgumentException instead.
		if (!(input instanceof Map)) throw new IllegalArgumentException("Top level is not a Map.");
		fill(this, (Map<?, ?>) input);
	}

	private static void fill(ConfigurationSection section, Map<?, ?> input) {
		for (Map.Entry<?, ?> e : input.entrySet()) {
			String key = String.valueOf(e.getKey());
			if (e.getValue() instanceof Map) {
				fill(section.createSection(key), (Map<?, ?>) e.getValue());
			} else {
				section.set(key, e.getValue());
			}
		}
	}

	/** An empty configuration when the file is missing or cannot be read, as in Bukkit. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (FileNotFoundException | NoSuchFileException ex) {
			// missing file: empty configuration
		} catch (Exception ex) {
			// Bukkit logs this failure to its logger at severe level; this stub prints only the
			// exception text to standard error.
			System.err.println("Cannot load " + file + ": " + ex);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(reader);
		} catch (Exception ex) {
			System.err.println("Cannot load configuration from stream: " + ex);
		}
		return config;
	}
}
