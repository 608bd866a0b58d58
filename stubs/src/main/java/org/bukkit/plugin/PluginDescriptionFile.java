// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** plugin.yml: name, version, main and commands. */
public final class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Object loaded = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
		// A bad or missing field throws IllegalArgumentException here, where Bukkit's constructor
		// throws InvalidDescriptionException and also checks which characters the name uses.
		if (!(loaded instanceof Map)) throw new IllegalArgumentException("plugin.yml is not a map");
		Map<String, Object> map = (Map<String, Object>) loaded;
		if (map.get("name") == null || map.get("main") == null || map.get("version") == null) {
			throw new IllegalArgumentException("plugin.yml needs name, version and main");
		}
		name = map.get("name").toString();
		version = map.get("version").toString();
		main = map.get("main").toString();
		if (map.get("commands") instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("commands")).entrySet()) {
				Map<String, Object> props = e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : new LinkedHashMap<String, Object>();
				commands.put(String.valueOf(e.getKey()), props);
			}
		}
	}

	public String getName() { return name; }
	public String getVersion() { return version; }
	public String getMain() { return main; }
	public Map<String, Map<String, Object>> getCommands() { return Collections.unmodifiableMap(commands); }
	public String getFullName() { return name + " v" + version; }
}
