// Stand-in of the CraftBukkit 1.12 type for building and running aEssentials without a server.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** 36 storage slots, then boots, leggings, chestplate, helmet (36-39) and the off hand (40). */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
	/**
	 * The held slot is always 0 here; on a server it is the selected hotbar slot.
	 */
	private final int held = 0;

	public CraftInventoryPlayer(String owner) {
		super(InventoryType.PLAYER, 41, "Inventory", owner);
	}

	@Override
	protected int storageSize() {
		return 36;
	}

	public ItemStack[] getArmorContents() {
		return new ItemStack[] {items[36], items[37], items[38], items[39]};
	}

	public void setArmorContents(ItemStack[] armor) {
		if (armor == null) armor = new ItemStack[4];
		if (armor.length > 4) throw new IllegalArgumentException("Invalid inventory size; expected 4 or less");
		for (int i = 0; i < 4; i++) setItem(36 + i, i < armor.length ? armor[i] : null);
	}

	public ItemStack getHelmet() { return items[39]; }
	public void setHelmet(ItemStack helmet) { setItem(39, helmet); }
	public ItemStack getChestplate() { return items[38]; }
	public void setChestplate(ItemStack chestplate) { setItem(38, chestplate); }
	public ItemStack getLeggings() { return items[37]; }
	public void setLeggings(ItemStack leggings) { setItem(37, leggings); }
	public ItemStack getBoots() { return items[36]; }
	public void setBoots(ItemStack boots) { setItem(36, boots); }

	/** The held stack, or a new AIR stack when the hand is empty (never null). */
	public ItemStack getItemInMainHand() { return items[held] == null ? new ItemStack(Material.AIR) : items[held]; }
	public void setItemInMainHand(ItemStack item) { setItem(held, item); }
	public ItemStack getItemInHand() { return getItemInMainHand(); }
	public void setItemInHand(ItemStack stack) { setItemInMainHand(stack); }
}
