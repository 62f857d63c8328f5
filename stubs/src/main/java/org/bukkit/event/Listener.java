package org.bukkit.event;

/** Stand-in for Bukkit's Listener, part of the stand-in server in stubs/. */
public interface Listener {
}
