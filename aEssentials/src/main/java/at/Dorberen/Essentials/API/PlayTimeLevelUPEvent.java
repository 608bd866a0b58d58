/*
 * A custom Bukkit event that carries the player it was built with and a cancelled flag listeners
 * can set and read; both handler accessors return one shared static list.
 */
package at.Dorberen.Essentials.API;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayTimeLevelUPEvent extends Event {
	
	private static final HandlerList HANDLERS = new HandlerList();
	private Player p;
	private boolean cancelled;
	
	public Player getPlayer() {
		return p;
	}
	
	public void setCancelled(boolean value) {
		this.cancelled = value;
	}
	
	public boolean isCancelled() {
		return this.cancelled;
	}
	
	public PlayTimeLevelUPEvent(Player player) {
		this.p = player;
	}
	
	 public HandlerList getHandlers() {
	    return HANDLERS;
	 }
	 
	 /**
	  * Bukkit finds this static method by reflection when listeners register, so it must stay
	  * static and return the same list as getHandlers.
	  */
	 public static HandlerList getHandlerList() {
	    return HANDLERS;
	 }
	
}
