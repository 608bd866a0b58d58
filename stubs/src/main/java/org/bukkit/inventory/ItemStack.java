// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	/**
	 * Bukkit throws on a null Material; this stub keeps it.
	 */
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	/** By numeric id; an id without a Material gives a stack whose getType() is null, as in Bukkit. */
	@Deprecated
	public ItemStack(int type, int amount) {
		this(Material.getMaterial(type), amount);
	}

	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	public void setDurability(short durability) { this.durability = durability; }
	public int getMaxStackSize() { return type == null ? -1 : type.getMaxStackSize(); }

	/** A copy of the meta (null for air); change it and give it back with setItemMeta. */
	public ItemMeta getItemMeta() {
		if (type == null || type == Material.AIR) return null;
		return meta == null ? CraftMetaItem.of(type) : meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		if (itemMeta == null) {
			meta = null;
			return true;
		}
		if (type == null || type == Material.AIR || !CraftMetaItem.applicable(itemMeta, type)) return false;
		meta = itemMeta.clone();
		return true;
	}

	public boolean isSimilar(ItemStack stack) {
		// Bukkit treats an empty meta as none; here it differs from null.
		return stack != null && stack.type == type && stack.durability == durability && Objects.equals(stack.meta, meta);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.meta = meta == null ? null : meta.clone();
		return copy;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ItemStack && ((ItemStack) obj).amount == amount && isSimilar((ItemStack) obj);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability, meta);
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (durability != 0 ? ", damage " + durability : "") + (meta != null ? ", " + meta : "") + "}";
	}
}
