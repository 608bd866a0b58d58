package at.Dorberen.Essentials.Stuff;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class AUtils {
	
	/**
	 * A player head of the given owner, shown under the given name.
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack Head(String owner, String displayName) {
		// Data value 3 selects the player-head variant of SKULL_ITEM; the stack holds one head.
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(owner);
		meta.setDisplayName(displayName);
		item.setItemMeta(meta);
		return item;
	}

}
