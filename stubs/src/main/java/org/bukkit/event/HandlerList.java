// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.event;

/** Kept for the events' getHandlers(); the stand-in's plugin manager holds the registrations. */
public class HandlerList {
}
