// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	Location getLocation();
	World getWorld();
	UUID getUniqueId();
	boolean teleport(Location location);
	boolean teleport(Entity destination);
	int getFireTicks();
	void setFireTicks(int ticks);
}
