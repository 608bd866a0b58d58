/*
 * Ends a player's AFK state as soon as a movement event arrives for them.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Commands.AFK;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Move implements Listener
{
	public Move()
	{		
		ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
	}
	
	@EventHandler
	public void on(PlayerMoveEvent e)
	{
		// The contains check skips removeAFK for players who are not AFK, since move events fire
		// very often, even for turning the head.
		if(AFK.afk.contains(e.getPlayer())) AFK.removeAFK(e.getPlayer());
	}
}
