package org.bukkit;

/**
 * Stand-in for Bukkit's static entry point, part of the stand-in server in stubs/: it hands out
 * the server that is running.
 */
public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}
}
