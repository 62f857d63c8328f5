package org.bukkit.plugin;

/** Stand-in for Bukkit's Plugin, part of the stand-in server in stubs/. */
public interface Plugin {
}
