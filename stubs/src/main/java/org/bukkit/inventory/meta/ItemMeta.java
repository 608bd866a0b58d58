// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {
	String getDisplayName();
	void setDisplayName(String name);
	List<String> getLore();
	void setLore(List<String> lore);
	ItemMeta clone();
}
