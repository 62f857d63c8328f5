/*
 * Main plugin class, which keeps a saved list of the players who have turned automatic eating on.
 * When enabled, it registers the listener and fills lista with the UUID strings stored under Users
 * in users.yml, in the plugin's data folder. The listener reads lista on every hunger change. The
 * /autofeed command adds or removes the caller's UUID and saves the file straight away. Its
 * subcommands show plugin info or reload config.yml, which holds the message texts.
 */
package com.raltero.autofeed;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoFeed extends JavaPlugin {
	Logger log = Logger.getLogger("Minecraft");

	AutoFeed plugin;
	Plugin instance;
	EvnHandle listen;
	Msg msg;
	/**
	 * Opt-in player UUIDs as strings, shared with the listener and changed only by the toggle
	 * command.
	 */
	List<String> lista;

	PluginDescriptionFile file;

	File usersFile;
	FileConfiguration users;

	@Override
	public void onEnable() {
		plugin = this;
		instance = this;
		listen = new EvnHandle(plugin);
		msg = new Msg(plugin);
		file = getDescription();
		regListener();
		// config() reaches the users file through getUsers. On this first call, getUsers sets
		// usersFile and loads users.yml. saveDefaultUsers then copies the bundled users.yml only
		// if none exists on disk.
		config();
		saveDefaultUsers();
		saveDefaultConfig();
		log.info("[AutoFeeder] has been enabled (" + file.getVersion() + ")");

	}

	@Override
	public void onDisable() {
		saveUsers();
		plugin = null;
		instance = null;
		listen = null;
		lista = null;
		log.info("[AutoFeeder] has been disabled (" + file.getVersion() + ")");

	}

	public void regListener() {
		Bukkit.getServer().getPluginManager().registerEvents(listen, instance);
	}

	public void config() {
		lista = getUsers().getStringList("Users");
	}

	public void saveUsers() {
		// Nothing is written until the users file and its configuration both exist, and a failed
		// save is only printed.
		if (usersFile == null || users == null)
			return;
		try {
			users.save(usersFile);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public FileConfiguration getUsers() {
		// The first call loads users.yml. Later calls return the same in-memory configuration.
		if (usersFile == null) {
			reloadUsers();
		}
		return users;
	}

	public void reloadUsers() {
		if (usersFile == null) {
			usersFile = new File(getDataFolder(), "users.yml");
		}
		users = YamlConfiguration.loadConfiguration(usersFile);
	}

	public void saveDefaultUsers() {
		if (usersFile == null) {
			usersFile = new File(getDataFolder(), "users.yml");
		}
		if (!usersFile.exists()) {
			plugin.saveResource("users.yml", false);
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("autofeed")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("You are not a player");
				return false;
			}

			Player player = (Player) sender;
			if (!player.hasPermission("autofeed.toggle")) {
				player.sendMessage(msg.noPermission());
				return false;
			}

			if (args.length == 0) {
				// An unlisted UUID is added and a listed one is removed. Either way, the whole
				// list is put back under Users and saved before the player gets a reply.
				if (!lista.contains(player.getUniqueId().toString())) {
					lista.add(player.getUniqueId().toString());
					getUsers().set("Users", lista);
					saveUsers();
					player.sendMessage(msg.afEnabled());
					return true;
				} else {
					lista.remove(player.getUniqueId().toString());
					getUsers().set("Users", lista);
					saveUsers();
					player.sendMessage(msg.afDisabled());
					return true;
				}
			} else if (args.length == 1) {
				if (args[0].equalsIgnoreCase("info")) {
					player.sendMessage(ChatColor.GREEN + "Author:"
							+ ChatColor.DARK_GREEN + " ExampleAuthor");
					player.sendMessage(ChatColor.GREEN + "Name:"
							+ ChatColor.DARK_GREEN + " AutoFeeder");
					player.sendMessage(ChatColor.GREEN + "Version: "
							+ ChatColor.DARK_GREEN + file.getVersion());
					return true;
				} else if (args[0].equalsIgnoreCase("reload")) {
					if (player.hasPermission("autofeed.reload")) {
						// Only config.yml is re-read, so new message texts apply. lista and
						// users.yml stay as they are.
						reloadConfig();
						player.sendMessage(msg.cfgReloaded());
						return true;
					} else {
						player.sendMessage(msg.noPermission());
						return false;
					}
				} else {
					sender.sendMessage(msg.unkCmd());
					return false;
				}
			}
		}

		// This is reached for other command names and for more than one argument. A false result
		// makes Bukkit show the command's usage text.
		return false;

	}
}
