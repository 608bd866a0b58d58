// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Listeners come from @EventHandler methods; an event goes to every enabled handler whose parameter
 * type it is an instance of, by priority (LOWEST first, MONITOR last), in order of registration.
 */
public final class SimplePluginManager implements PluginManager {
	private final Server server;
	private final BiConsumer<String, Throwable> errors;
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static final class Handler {
		final Listener listener;
		final Method method;
		final EventHandler info;
		final Plugin plugin;

		Handler(Listener listener, Method method, Plugin plugin) {
			this.listener = listener;
			this.method = method;
			this.info = method.getAnnotation(EventHandler.class);
			this.plugin = plugin;
		}
	}

	public SimplePluginManager(Server server, BiConsumer<String, Throwable> errors) {
		this.server = server;
		this.errors = errors;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		if (!plugin.isEnabled()) {
			// IllegalStateException here, where Bukkit throws IllegalPluginAccessException.
			throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		}
		Set<Method> methods = new LinkedHashSet<Method>();
		for (Method m : listener.getClass().getMethods()) methods.add(m);
		for (Method m : listener.getClass().getDeclaredMethods()) methods.add(m);
		for (Method m : methods) {
			if (m.getAnnotation(EventHandler.class) == null || m.isBridge() || m.isSynthetic()) continue;
			if (m.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				errors.accept(plugin.getName() + " attempted to register an invalid EventHandler method signature \"" + m + "\"", null);
				continue;
			}
			m.setAccessible(true);
			handlers.add(new Handler(listener, m, plugin));
		}
	}

	public void callEvent(Event event) {
		List<Handler> due = new ArrayList<Handler>();
		for (Handler h : handlers) {
			// Matching by isInstance lets a handler for any supertype get the event, whereas
			// Bukkit files each handler under the HandlerList of its event class and rejects a
			// type that has none.
			if (h.method.getParameterTypes()[0].isInstance(event)) due.add(h);
		}
		due.sort((a, b) -> a.info.priority().compareTo(b.info.priority()));
		for (Handler h : due) {
			if (!h.plugin.isEnabled()) continue;
			if (h.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException ex) {
				errors.accept("Could not pass event " + event.getEventName() + " to " + h.plugin.getDescription().getFullName(), ex.getCause());
			} catch (IllegalAccessException ex) {
				errors.accept("Could not pass event " + event.getEventName() + " to " + h.plugin.getDescription().getFullName(), ex);
			}
		}
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	/** Sets the plug-in enabled and calls onEnable; a plug-in that throws there is disabled again. */
	public void enablePlugin(Plugin plugin) {
		// The plug-in is listed when enabled here, whereas Bukkit lists it when it is loaded.
		if (!plugins.contains(plugin)) plugins.add(plugin);
		if (plugin.isEnabled()) return;
		try {
			JavaPluginLoader.enablePlugin((JavaPlugin) plugin);
		} catch (Throwable ex) {
			errors.accept("Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
			disablePlugin(plugin);
		}
	}

	/** onDisable, then the plug-in's tasks and listeners are dropped. */
	public void disablePlugin(Plugin plugin) {
		try {
			JavaPluginLoader.disablePlugin((JavaPlugin) plugin);
		} catch (Throwable ex) {
			errors.accept("Error occurred while disabling " + plugin.getDescription().getFullName(), ex);
		}
		server.getScheduler().cancelTasks(plugin);
		// Bukkit at this point also unregisters the plug-in's services and messaging channels.
		handlers.removeIf(h -> h.plugin == plugin);
	}
}
