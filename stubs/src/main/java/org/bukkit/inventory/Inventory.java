// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
	int getSize();
	String getName();
	InventoryType getType();
	ItemStack getItem(int index);
	void setItem(int index, ItemStack item);
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
	HashMap<Integer, ItemStack> removeItem(ItemStack... items);
	ItemStack[] getContents();
	boolean contains(Material material);
	void clear();
}
