// Stand-in of the Minecraft 1.12 server (NMS) type for building and running aEssentials without a server.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;

public class EntityPlayer {
	private final CraftPlayer bukkitEntity;
	public final PlayerConnection playerConnection;
	/** Latency in milliseconds, as the client last answered. */
	public int ping;

	public EntityPlayer(CraftPlayer bukkitEntity) {
		this.bukkitEntity = bukkitEntity;
		this.playerConnection = new PlayerConnection(this);
	}

	public CraftPlayer getBukkitEntity() {
		return bukkitEntity;
	}
}
