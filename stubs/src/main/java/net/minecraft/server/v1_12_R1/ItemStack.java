// Stand-in of the Minecraft 1.12 server (NMS) type for building and running aEssentials without a server.
package net.minecraft.server.v1_12_R1;

public final class ItemStack {
	private final Item item;
	private final int count;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item getItem() {
		return item;
	}

	public int getCount() {
		return count;
	}
}
