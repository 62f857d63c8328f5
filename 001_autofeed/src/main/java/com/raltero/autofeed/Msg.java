package com.raltero.autofeed;

import org.bukkit.ChatColor;

/**
 * Chat texts are read from config.yml on every call, so "/autofeed reload" changes them at once.
 * '&' colour codes become chat colours, e.g. "&aOn" shows "On" in green.
 */
public class Msg {
	AutoFeed plugin;

	public Msg(AutoFeed instance) {
		plugin = instance;
	}

	public String afEnabled() {
		String get = plugin.getConfig().getString("AF_ENABLED");
		String done = ChatColor.translateAlternateColorCodes('&', get);
		return done;
	}

	public String afDisabled() {
		String get = plugin.getConfig().getString("AF_DISABLED");
		String done = ChatColor.translateAlternateColorCodes('&', get);
		return done;
	}

	public String cfgReloaded() {
		String get = plugin.getConfig().getString("AF_CONFIGRLD");
		String done = ChatColor.translateAlternateColorCodes('&', get);
		return done;
	}

	public String unkCmd() {
		String get = plugin.getConfig().getString("AF_UNKNOWNCMD");
		String done = ChatColor.translateAlternateColorCodes('&', get);
		return done;
	}

	public String noPermission() {
		String get = plugin.getConfig().getString("AF_NOPERMISSION");
		String done = ChatColor.translateAlternateColorCodes('&', get);
		return done;
	}
}
