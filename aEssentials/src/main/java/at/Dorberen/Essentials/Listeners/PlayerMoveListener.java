/*
 * Clears a player's AFK state as soon as a move event arrives for them, by calling
 * Command_afk.removeAFK for anyone in its afk collection.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Commands.Command_afk;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener {
	
	public PlayerMoveListener() {
		ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
	}
	
	@EventHandler
	public void on(PlayerMoveEvent e) {
		
		// The membership check keeps removeAFK from being called on every move of every player who
		// is not AFK.
		if(Command_afk.afk.contains(e.getPlayer())) {
			Command_afk.removeAFK(e.getPlayer());
		}
		
	}

}
