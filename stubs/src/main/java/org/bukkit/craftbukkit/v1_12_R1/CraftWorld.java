// Stand-in of the CraftBukkit 1.12 type for building and running aEssentials without a server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

/** A world without blocks: time of day, weather, spawn point and the items lying around. */
public class CraftWorld implements World {
	private final String name;
	private long fullTime;
	private boolean storm;
	private boolean thundering;
	private final Location spawn;
	private final List<ItemStack> items = new ArrayList<ItemStack>();

	public CraftWorld(String name) {
		this.name = name;
		// Spawn is fixed here; CraftBukkit takes it from the world's saved data.
		this.spawn = new Location(this, 0.5, 64, 0.5);
	}

	public String getName() { return name; }
	public long getTime() { return fullTime % 24000; }
	public boolean hasStorm() { return storm; }
	public void setStorm(boolean storm) { this.storm = storm; }
	public boolean isThundering() { return thundering; }
	public void setThundering(boolean thundering) { this.thundering = thundering; }
	public Location getSpawnLocation() { return spawn.clone(); }

	/** As Bukkit: moves forward to the given time of day (0-23999). */
	public void setTime(long time) {
		long margin = (time - fullTime) % 24000;
		if (margin < 0) margin += 24000;
		fullTime += margin;
	}

	/** Driver: the items dropped in this world (by players or on death). */
	public List<ItemStack> getDroppedItems() {
		return items;
	}

	void tick() {
		fullTime++;
	}

	@Override
	public String toString() {
		return "CraftWorld{name=" + name + "}";
	}
}
