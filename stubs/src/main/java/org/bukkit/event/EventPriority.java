// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
