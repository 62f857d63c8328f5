package org.bukkit.event;

/**
 * Stand-in for Bukkit's Event, part of the stand-in server in stubs/. Every event here can be
 * cancelled.
 */
public abstract class Event {
	boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
