// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * A section of a configuration: values under '.'-separated paths (empty path parts are skipped, as
 * in Bukkit ".minutes" is "minutes"); missing values fall back to the root's defaults.
 */
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final FileConfiguration root;
	private final String fullPath;

	protected MemorySection() {
		// A root that is not a FileConfiguration fails this cast with ClassCastException. Bukkit's
		// root constructor accepts any Configuration and throws IllegalStateException otherwise.
		this.root = (FileConfiguration) this;
		this.fullPath = "";
	}

	protected MemorySection(FileConfiguration root, String fullPath) {
		this.root = root;
		this.fullPath = fullPath;
	}

	private static List<String> keys(String path) {
		List<String> keys = new ArrayList<String>();
		for (String k : path.split("\\.")) {
			if (!k.isEmpty()) keys.add(k);
		}
		return keys;
	}

	private String absolute(String path) {
		return fullPath.isEmpty() ? path : fullPath + "." + path;
	}

	/** The section holding the last key of the path; created on the way if create is set. */
	private MemorySection parent(List<String> keys, boolean create) {
		MemorySection s = this;
		for (int i = 0; i < keys.size() - 1; i++) {
			Object o = s.map.get(keys.get(i));
			if (!(o instanceof MemorySection)) {
				if (!create) return null;
				o = new MemorySection(root, s.absolute(keys.get(i)));
				s.map.put(keys.get(i), o);
			}
			s = (MemorySection) o;
		}
		return s;
	}

	protected Object getDefault(String path) {
		FileConfiguration defaults = root.getDefaults();
		return defaults == null ? null : defaults.get(absolute(path));
	}

	public Object get(String path) { return get(path, getDefault(path)); }

	public Object get(String path, Object def) {
		List<String> keys = keys(path);
		if (keys.isEmpty()) return this;
		MemorySection s = parent(keys, false);
		Object v = s == null ? null : s.map.get(keys.get(keys.size() - 1));
		return v == null ? def : v;
	}

	public void set(String path, Object value) {
		List<String> keys = keys(path);
		if (keys.isEmpty()) throw new IllegalArgumentException("Cannot set to an empty path");
		MemorySection s = parent(keys, value != null);
		if (s == null) return;
		if (value == null) {
			s.map.remove(keys.get(keys.size() - 1));
		} else {
			s.map.put(keys.get(keys.size() - 1), value);
		}
	}

	public ConfigurationSection createSection(String path) {
		List<String> keys = keys(path);
		MemorySection s = parent(keys, true);
		// An empty path reaches here with no keys, so keys.get(-1) throws
		// IndexOutOfBoundsException. Bukkit rejects an empty path with IllegalArgumentException.
		MemorySection created = new MemorySection(root, s.absolute(keys.get(keys.size() - 1)));
		s.map.put(keys.get(keys.size() - 1), created);
		return created;
	}

	public boolean contains(String path) { return get(path) != null; }
	public boolean isSet(String path) { return root.options().copyDefaults() ? contains(path) : get(path, null) != null; }

	public Set<String> getKeys(boolean deep) {
		Set<String> out = new LinkedHashSet<String>();
		if (root.options().copyDefaults() && root.getDefaults() != null) {
			Object d = root.getDefaults().get(fullPath);
			if (d instanceof MemorySection) out.addAll(((MemorySection) d).getKeys(deep));
		}
		collect(out, "", deep);
		return out;
	}

	private void collect(Set<String> out, String prefix, boolean deep) {
		for (Map.Entry<String, Object> e : map.entrySet()) {
			out.add(prefix + e.getKey());
			if (deep && e.getValue() instanceof MemorySection) {
				((MemorySection) e.getValue()).collect(out, prefix + e.getKey() + ".", true);
			}
		}
	}

	/** Plain nested maps of this section for writing, the defaults first when they are copied. */
	public Map<String, Object> toMap() {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if (root.options().copyDefaults() && root.getDefaults() != null) {
			Object d = root.getDefaults().get(fullPath);
			if (d instanceof MemorySection) out.putAll(((MemorySection) d).toMap());
		}
		for (Map.Entry<String, Object> e : map.entrySet()) {
			Object v = e.getValue();
			out.put(e.getKey(), v instanceof MemorySection ? ((MemorySection) v).toMap() : v);
		}
		return out;
	}

	/** As in Bukkit, a value of another type reads as the type's empty value (0, false, null); getString gives any value as text. */
	public String getString(String path) {
		Object v = get(path);
		return v != null ? v.toString() : null;
	}

	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public double getDouble(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).doubleValue() : 0;
	}

	public long getLong(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).longValue() : 0;
	}

	public List<?> getList(String path) {
		Object v = get(path);
		return v instanceof List ? (List<?>) v : null;
	}

	public List<String> getStringList(String path) {
		List<?> list = getList(path);
		List<String> out = new ArrayList<String>();
		if (list != null) {
			for (Object o : list) {
				if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
					out.add(String.valueOf(o));
				}
			}
		}
		return out;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object v = get(path, null);
		if (v != null) return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
		return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
	}

	public void addDefault(String path, Object value) {
		root.addDefault(absolute(path), value);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[path='" + fullPath + "']";
	}
}
