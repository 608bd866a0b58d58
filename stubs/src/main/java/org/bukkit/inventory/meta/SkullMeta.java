// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	String getOwner();
	boolean setOwner(String owner);
	@Override
	SkullMeta clone();
}
