// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.scoreboard;

/** Only named by a field of the earlier plug-in version; nothing is called on it. */
public interface Objective {
}
