// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	String getName();
	UUID getUniqueId();
	boolean isOnline();
	boolean hasPlayedBefore();
	boolean isOp();
	void setOp(boolean value);
}
