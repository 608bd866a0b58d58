// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

/** Makes a plug-in from a class loader holding its plugin.yml and classes, and enables/disables it. */
public final class JavaPluginLoader {
	/** Server, description, data folder and class loader of the plug-in being constructed. */
	static final ThreadLocal<Object[]> PENDING = new ThreadLocal<Object[]>();

	private JavaPluginLoader() {
	}

	public static JavaPlugin loadPlugin(Server server, ClassLoader loader, File pluginsFolder) throws Exception {
		URL yml = resource(loader, "plugin.yml");
		if (yml == null) throw new IllegalArgumentException("Jar does not contain plugin.yml");
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		PENDING.set(new Object[] {server, description, new File(pluginsFolder, description.getName()), loader});
		try {
			Class<?> main = Class.forName(description.getMain(), true, loader);
			return main.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		} catch (InvocationTargetException ex) {
			throw ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex;
		} finally {
			PENDING.remove();
		}
	}

	public static void enablePlugin(JavaPlugin plugin) {
		// Bukkit fires PluginEnableEvent here; this stub fires none.
		if (!plugin.isEnabled()) plugin.setEnabled(true);
	}

	public static void disablePlugin(JavaPlugin plugin) {
		// Bukkit fires PluginDisableEvent here; this stub fires none.
		if (plugin.isEnabled()) plugin.setEnabled(false);
	}

	/** The plug-in's own resource first (as a plug-in class loader does), then the loader's. */
	static URL resource(ClassLoader loader, String name) {
		URL url = loader instanceof URLClassLoader ? ((URLClassLoader) loader).findResource(name) : null;
		return url != null ? url : loader.getResource(name);
	}
}
