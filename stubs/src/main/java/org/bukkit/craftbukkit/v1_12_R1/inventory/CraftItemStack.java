// Stand-in of the CraftBukkit 1.12 type for building and running aEssentials without a server.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import net.minecraft.server.v1_12_R1.Item;
import net.minecraft.server.v1_12_R1.ItemArmor;
import net.minecraft.server.v1_12_R1.ItemAxe;
import net.minecraft.server.v1_12_R1.ItemBow;
import net.minecraft.server.v1_12_R1.ItemFishingRod;
import net.minecraft.server.v1_12_R1.ItemHoe;
import net.minecraft.server.v1_12_R1.ItemPickaxe;
import net.minecraft.server.v1_12_R1.ItemSpade;
import net.minecraft.server.v1_12_R1.ItemSword;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {

	private CraftItemStack() {
	}

	/** A server copy of the stack, its item of the class that the Material's name tells. */
	public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack original) {
		String n = original == null || original.getType() == null ? "AIR" : original.getType().name();
		Item item;
		if (n.endsWith("_SWORD")) item = new ItemSword();
		else if (n.endsWith("_HELMET") || n.endsWith("_CHESTPLATE") || n.endsWith("_LEGGINGS") || n.endsWith("_BOOTS")) item = new ItemArmor();
		else if (n.equals("BOW")) item = new ItemBow();
		else if (n.equals("FISHING_ROD")) item = new ItemFishingRod();
		else if (n.endsWith("_PICKAXE")) item = new ItemPickaxe();
		else if (n.endsWith("_AXE")) item = new ItemAxe();
		else if (n.endsWith("_SPADE")) item = new ItemSpade();
		else if (n.endsWith("_HOE")) item = new ItemHoe();
		else item = new Item();
		// Only the item and the amount are carried over, whereas CraftBukkit's copy also keeps the
		// durability and the item meta and gives the empty stack for null or air.
		return new net.minecraft.server.v1_12_R1.ItemStack(item, original == null ? 0 : original.getAmount());
	}
}
