// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);
	void callEvent(Event event);
	Plugin[] getPlugins();
	void enablePlugin(Plugin plugin);
	void disablePlugin(Plugin plugin);
}
