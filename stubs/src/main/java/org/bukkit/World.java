// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit;

public interface World {
	String getName();
	long getTime();
	void setTime(long time);
	boolean hasStorm();
	void setStorm(boolean storm);
	boolean isThundering();
	void setThundering(boolean thundering);
}
