// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Bukkit's event also carries the sign block; the stand-in has no blocks. */
public class SignChangeEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private boolean cancel;
	private final Player player;
	private final String[] lines;

	public SignChangeEvent(Player thePlayer, String[] theLines) {
		this.player = thePlayer;
		this.lines = theLines;
	}

	public Player getPlayer() { return player; }
	public String[] getLines() { return lines; }
	public String getLine(int index) { return lines[index]; }
	public void setLine(int index, String line) { lines[index] = line; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
