package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/** Stand-in for Bukkit's EntityDamageEvent, part of the stand-in server in stubs/. */
public class EntityDamageEvent extends Event {
	final Entity entity;
	final DamageCause cause;

	public EntityDamageEvent(Entity damagee, DamageCause cause) {
		entity = damagee;
		this.cause = cause;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	public enum DamageCause {
		STARVATION
	}
}
