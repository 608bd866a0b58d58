// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntityDamageEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Entity entity;
	private final DamageCause cause;
	/**
	 * This is fixed when the event is made, while Bukkit's event also has setDamage so handlers
	 * can change it.
	 */
	private final double damage;
	private boolean cancelled;

	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
		this.entity = damagee;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getEntity() { return entity; }
	public DamageCause getCause() { return cause; }
	public double getDamage() { return damage; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { this.cancelled = cancel; }

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	public enum DamageCause {
		CONTACT, ENTITY_ATTACK, SUFFOCATION, FALL, FIRE, FIRE_TICK, LAVA, DROWNING, VOID, STARVATION, POISON, MAGIC, CUSTOM
	}
}
