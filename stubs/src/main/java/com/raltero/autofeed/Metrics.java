package com.raltero.autofeed;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the bStats 1.x Metrics class that 002's AutoFeed starts. bStats 1.x is not served
 * and its server can't be reached here, so this sends nothing.
 */
public class Metrics {

	public Metrics(JavaPlugin plugin) {
	}
}
