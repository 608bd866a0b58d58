// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.inventory;

/** Slots 0-35 storage (0-8 the hot bar), 36-39 boots, leggings, chestplate, helmet, 40 off hand. */
public interface PlayerInventory extends Inventory {
	ItemStack[] getArmorContents();
	void setArmorContents(ItemStack[] items);
	ItemStack getHelmet();
	void setHelmet(ItemStack helmet);
	ItemStack getChestplate();
	void setChestplate(ItemStack chestplate);
	ItemStack getLeggings();
	void setLeggings(ItemStack leggings);
	ItemStack getBoots();
	void setBoots(ItemStack boots);
	ItemStack getItemInMainHand();
	void setItemInMainHand(ItemStack item);
	@Deprecated
	ItemStack getItemInHand();
	@Deprecated
	void setItemInHand(ItemStack stack);
}
