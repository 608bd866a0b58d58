/*
 * Cancels damage to players who hold the matching disable permission; the fire node covers
 * burning, fire ticks and lava alike.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class EntityDamageListener implements Listener {
	
	public EntityDamageListener() {
		// Building the listener registers it, so each new instance is registered again, and the
		// plugin instance must already be set.
		ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
	}
	
	/**
	 * Players with Essentials.disable.<fall/poison/drown/fire> take no damage of that kind.
	 */
	@EventHandler
	public void on(EntityDamageEvent e) {
		// Damage to any entity that is not a player goes through untouched.
		if(!(e.getEntity() instanceof Player)) return;
		Player p = (Player) e.getEntity();
		DamageCause c = e.getCause();
		if((c == DamageCause.FALL && p.hasPermission("Essentials.disable.fall"))
				|| (c == DamageCause.POISON && p.hasPermission("Essentials.disable.poison"))
				|| (c == DamageCause.DROWNING && p.hasPermission("Essentials.disable.drown"))
				|| ((c == DamageCause.FIRE || c == DamageCause.FIRE_TICK || c == DamageCause.LAVA) && p.hasPermission("Essentials.disable.fire"))) {
			e.setCancelled(true);
		}
	}

}
