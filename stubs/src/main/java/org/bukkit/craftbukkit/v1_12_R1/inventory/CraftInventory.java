// Stand-in of the CraftBukkit 1.12 type for building and running aEssentials without a server.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Slots hold copies of what is put in; getItem returns the held stack itself (changing it changes
 * the slot, like CraftBukkit's mirrors). addItem/removeItem work on the storage slots as Bukkit does.
 */
public class CraftInventory implements Inventory {
	protected final ItemStack[] items;
	private final InventoryType type;
	private final String name;
	private final String owner;

	public CraftInventory(InventoryType type, int size, String name, String owner) {
		this.items = new ItemStack[size];
		this.type = type;
		this.name = name;
		this.owner = owner;
	}

	protected int storageSize() {
		return items.length;
	}

	public int getSize() { return items.length; }
	public String getName() { return name; }
	public InventoryType getType() { return type; }
	public ItemStack getItem(int index) { return items[index]; }

	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == null || item.getType() == Material.AIR ? null : item.clone();
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	/**
	 * A null material just gives false here, while CraftBukkit rejects it with an
	 * IllegalArgumentException.
	 */
	public boolean contains(Material material) {
		for (ItemStack i : items) {
			if (i != null && i.getType() == material) return true;
		}
		return false;
	}

	public void clear() {
		for (int i = 0; i < items.length; i++) items[i] = null;
	}

	private int firstPartial(ItemStack item) {
		for (int i = 0; i < storageSize(); i++) {
			ItemStack c = items[i];
			if (c != null && c.getAmount() < c.getMaxStackSize() && c.isSimilar(item)) return i;
		}
		return -1;
	}

	private int first(ItemStack item) {
		for (int i = 0; i < storageSize(); i++) {
			if (items[i] != null && items[i].isSimilar(item)) return i;
		}
		return -1;
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			ItemStack item = add[i];
			while (true) {
				int partial = firstPartial(item);
				if (partial == -1) {
					int free = -1;
					for (int s = 0; s < storageSize() && free == -1; s++) {
						if (items[s] == null) free = s;
					}
					if (free == -1) {
						leftover.put(i, item);
						break;
					}
					if (item.getAmount() > 64) {
						ItemStack stack = item.clone();
						stack.setAmount(64);
						setItem(free, stack);
						item.setAmount(item.getAmount() - 64);
					} else {
						setItem(free, item);
						break;
					}
				} else {
					ItemStack p = items[partial];
					int amount = item.getAmount();
					if (amount + p.getAmount() <= p.getMaxStackSize()) {
						p.setAmount(amount + p.getAmount());
						break;
					}
					item.setAmount(amount + p.getAmount() - p.getMaxStackSize());
					p.setAmount(p.getMaxStackSize());
				}
			}
		}
		return leftover;
	}

	public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
		HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < remove.length; i++) {
			ItemStack item = remove[i];
			int toDelete = item.getAmount();
			while (toDelete > 0) {
				int first = first(item);
				if (first == -1) {
					item.setAmount(toDelete);
					leftover.put(i, item);
					break;
				}
				ItemStack s = items[first];
				if (s.getAmount() <= toDelete) {
					toDelete -= s.getAmount();
					items[first] = null;
				} else {
					s.setAmount(s.getAmount() - toDelete);
					toDelete = 0;
				}
			}
		}
		return leftover;
	}

	@Override
	public String toString() {
		return name + (owner == null ? "" : " of " + owner);
	}
}
