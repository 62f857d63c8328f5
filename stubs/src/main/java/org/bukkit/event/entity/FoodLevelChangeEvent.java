package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

/** Stand-in for Bukkit's FoodLevelChangeEvent, part of the stand-in server in stubs/. */
public class FoodLevelChangeEvent extends Event {
	final HumanEntity entity;
	final int level;

	public FoodLevelChangeEvent(HumanEntity what, int level) {
		entity = what;
		this.level = level;
	}

	public HumanEntity getEntity() {
		return entity;
	}

	public int getFoodLevel() {
		return level;
	}
}
