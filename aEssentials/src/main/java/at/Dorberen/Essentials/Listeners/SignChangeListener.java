/*
 * Turns '&' colour codes on signs into real formatting for permitted players; the constructor does
 * the registering.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignChangeListener implements Listener {
	
	public SignChangeListener() {
		ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
	}
	
	/**
	 * Players with Essentials.signs.color may write '&' colour codes on signs.
	 */
	@EventHandler
	public void on(SignChangeEvent e) {
		if(e.getPlayer().hasPermission("Essentials.signs.color")) {
			// A sign has four lines, indices 0 to 3; each is translated in place, and a line
			// without codes comes out unchanged.
			for(int i = 0; i < 4; i++) {
				e.setLine(i, ChatColor.translateAlternateColorCodes('&', e.getLine(i)));
			}
		}
	}

}
