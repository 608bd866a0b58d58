package at.Dorberen.Essentials.API;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called when a player joins for the first time, with the number the join counter gave them.
 */
public class PlayerFirstJoinEvent extends Event {
	
	/**
	 * Shared by all instances. Bukkit registers listeners through the static getHandlerList, so
	 * getHandlers must return this same list.
	 */
	private static final HandlerList HANDLERS = new HandlerList();
	private Player p;
	private int id;
	
	public PlayerFirstJoinEvent(Player player, int id) {
		this.p = player;
		this.id = id;
	}
	
	public Player getPlayer() {
		return p;
	}
	
	public int getId() {
		return id;
	}
	
	public HandlerList getHandlers() {
		return HANDLERS;
	}
	
	public static HandlerList getHandlerList() {
		return HANDLERS;
	}
	
}
