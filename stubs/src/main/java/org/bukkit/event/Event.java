// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.event;

public abstract class Event {
	public Event() {
		this(false);
	}

	/** Bukkit marks events fired off the main thread; the stand-in fires all on the caller's. */
	public Event(boolean isAsync) {
	}

	public String getEventName() {
		return getClass().getSimpleName();
	}

	public abstract HandlerList getHandlers();
}
