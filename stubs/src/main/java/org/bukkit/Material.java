// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server (a few materials, real ids).
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAND(12), LOG(17), GLASS(20), CHEST(54),
	IRON_SPADE(256, 1), IRON_PICKAXE(257, 1), IRON_AXE(258, 1), APPLE(260), BOW(261, 1), ARROW(262), DIAMOND(264),
	IRON_INGOT(265), IRON_SWORD(267, 1), WOOD_SWORD(268, 1), STONE_SWORD(272, 1), DIAMOND_SWORD(276, 1),
	DIAMOND_SPADE(277, 1), DIAMOND_PICKAXE(278, 1), DIAMOND_AXE(279, 1), GOLD_SWORD(283, 1), IRON_HOE(292, 1),
	DIAMOND_HOE(293, 1), BREAD(297), IRON_HELMET(306, 1), IRON_CHESTPLATE(307, 1), IRON_LEGGINGS(308, 1),
	IRON_BOOTS(309, 1), DIAMOND_HELMET(310, 1), DIAMOND_CHESTPLATE(311, 1), DIAMOND_LEGGINGS(312, 1),
	DIAMOND_BOOTS(313, 1), SIGN(323, 16), FISHING_ROD(346, 1), SHEARS(359, 1), COOKED_BEEF(364), SKULL_ITEM(397);

	private final int id;
	private final int maxStack;

	Material(int id) {
		this(id, 64);
	}

	Material(int id, int maxStack) {
		this.id = id;
		this.maxStack = maxStack;
	}

	@Deprecated
	public int getId() {
		return id;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	@Deprecated
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) return m;
		}
		return null;
	}

	public static Material getMaterial(String name) {
		try {
			// This upper-cases the name first, so "stone" finds STONE, and a null name throws.
			// Bukkit's getMaterial(String) needs the exact enum name and gives null for null.
			return valueOf(name.toUpperCase(java.util.Locale.ENGLISH));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
