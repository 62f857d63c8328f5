/*
 * Builds the plugin's chat replies. Each method reads one key from config.yml when called, so a
 * reload takes effect at once. It then converts '&' colour codes into Minecraft formatting codes.
 */
package com.raltero.autofeed;

import org.bukkit.ChatColor;

public class Msg {
	AutoFeed plugin;

	public Msg(AutoFeed instance) {
		plugin = instance;
	}

	public String afEnabled() {
		return ChatColor.translateAlternateColorCodes('&',
				plugin.getConfig().getString("AF_ENABLED"));
	}

	public String afDisabled() {
		return ChatColor.translateAlternateColorCodes('&',
				plugin.getConfig().getString("AF_DISABLED"));
	}

	public String cfgReloaded() {
		return ChatColor.translateAlternateColorCodes('&',
				plugin.getConfig().getString("AF_CONFIGRLD"));
	}

	public String unkCmd() {
		return ChatColor.translateAlternateColorCodes('&',
				plugin.getConfig().getString("AF_UNKNOWNCMD"));
	}

	public String noPermission() {
		return ChatColor.translateAlternateColorCodes('&',
				plugin.getConfig().getString("AF_NOPERMISSION"));
	}
}
