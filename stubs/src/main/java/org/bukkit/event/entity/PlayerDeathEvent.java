// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final List<ItemStack> drops;
	private String deathMessage;
	private boolean keepInventory;

	/**
	 * droppedExp is ignored here, while Bukkit's event keeps it for getDroppedExp and
	 * setDroppedExp, which this stub lacks.
	 */
	public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage) {
		this.player = player;
		this.drops = drops;
		this.deathMessage = deathMessage;
	}

	public Player getEntity() { return player; }
	public List<ItemStack> getDrops() { return drops; }
	public String getDeathMessage() { return deathMessage; }
	public void setDeathMessage(String deathMessage) { this.deathMessage = deathMessage; }
	public boolean getKeepInventory() { return keepInventory; }
	public void setKeepInventory(boolean keepInventory) { this.keepInventory = keepInventory; }

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
