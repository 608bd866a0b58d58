// Stand-in of the CraftBukkit 1.12 type for building and running aEssentials without a server.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaItem implements ItemMeta {
	private String displayName;
	private List<String> lore;

	public static ItemMeta of(Material type) {
		// Only SKULL_ITEM gets its own meta class here, while Bukkit also gives written books,
		// potions and leather armor their own meta types.
		return type == Material.SKULL_ITEM ? new Skull() : new CraftMetaItem();
	}

	public static boolean applicable(ItemMeta meta, Material type) {
		return !(meta instanceof SkullMeta) || type == Material.SKULL_ITEM;
	}

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { this.displayName = name; }
	public List<String> getLore() { return lore == null ? null : new ArrayList<String>(lore); }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<String>(lore); }

	@Override
	public CraftMetaItem clone() {
		try {
			CraftMetaItem copy = (CraftMetaItem) super.clone();
			copy.lore = getLore();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && Objects.equals(((CraftMetaItem) o).displayName, displayName)
				&& Objects.equals(((CraftMetaItem) o).lore, lore);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore);
	}

	@Override
	public String toString() {
		return "meta{name=" + displayName + ", lore=" + lore + "}";
	}

	public static class Skull extends CraftMetaItem implements SkullMeta {
		private String owner;

		public String getOwner() { return owner; }

		public boolean setOwner(String owner) {
			if (owner != null && owner.length() > 16) return false;
			this.owner = owner;
			return true;
		}

		@Override
		public Skull clone() {
			return (Skull) super.clone();
		}

		@Override
		public boolean equals(Object o) {
			return super.equals(o) && Objects.equals(((Skull) o).owner, owner);
		}

		@Override
		public int hashCode() {
			return Objects.hash(super.hashCode(), owner);
		}

		@Override
		public String toString() {
			return "meta{name=" + getDisplayName() + ", owner=" + owner + ", lore=" + getLore() + "}";
		}
	}
}
