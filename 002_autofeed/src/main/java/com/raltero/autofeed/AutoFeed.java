/*
 * Keeps a list of player UUIDs, stored under "Users" in users.yml, for whom hunger is refilled
 * automatically, and lets each player switch their own entry on or off with the autofeed command.
 * onEnable builds the listener and message helpers, registers the listener and then loads the list
 * into lista, which the listener reads on each event. The users file is loaded lazily through
 * getUsers and reloadUsers. Every toggle writes lista back and saves at once, and onDisable saves
 * once more before clearing its references.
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
	// Main Plugin declaration
	AutoFeed plugin;
	// Instance
	Plugin instance;
	// Event listener
	EvnHandle listen;
	// Messages
	Msg msg;
	// List
	List<String> lista;
	// Description
	PluginDescriptionFile file;
	
	/**
	 * users.yml and its parsed contents; both start null and are filled on first use by
	 * reloadUsers or saveDefaultUsers.
	 */
	File usersFile;
	FileConfiguration users;

	@Override
	public void onEnable() {

		plugin = this;
		instance = this;
		new Metrics(this);
		// The listener and message helper get this instance so they can reach lista; regListener
		// needs listen to be set before it runs.
		listen = new EvnHandle(plugin);
		msg = new Msg(plugin);
		file = this.getDescription();
		regListener();
		// config reads users.yml through getUsers before saveDefaultUsers runs, so if the file is
		// not there yet the list starts empty, since getStringList gives an empty list for an
		// absent key.
		config();
		saveDefaultUsers();
		saveDefaultConfig();
		log.info("[AutoFeeder] has been enabled (" + file.getVersion() + ")");
	}

	@Override
	public void onDisable() {

		// Saves before the references are cleared; saveUsers returns at once if the users were
		// never loaded.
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

		if (usersFile == null || users == null) {
			return;
		}
		try {
			users.save(usersFile);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public FileConfiguration getUsers() {
		// Loads only on the first call; later calls return the same object, so values set through
		// it are kept until saveUsers writes them.
		if (usersFile == null) {
			reloadUsers();
		}
		return users;
	}
	
	public void reloadUsers() {
		if (usersFile == null) {
	        usersFile = new File(getDataFolder(), "users.yml");
	    }
	    // Rereads from disk and replaces users, dropping any change not yet saved; lista is not
	    // refreshed by this.
	    users = YamlConfiguration.loadConfiguration(usersFile);
	}
	
	
	public void saveDefaultUsers() {
		if (usersFile == null) {
	        usersFile = new File(getDataFolder(), "users.yml");
	    }
	    if (!usersFile.exists()) {
	         // false keeps an existing file from being overwritten, so the bundled default is
	         // copied only when none is on disk.
	         plugin.saveResource("users.yml", false);
	     }
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("autofeed")) {
			if (sender instanceof Player) {
				Player player = (Player) sender;

				// This permission gates every subcommand, info and reload included.
				if (!player.hasPermission("autofeed.toggle")) {
					player.sendMessage(msg.noPermission());
					return false;
				}

				if (args.length == 0) {
					// The contains check keeps each UUID listed at most once, so repeating the
					// command flips the state.
					if (!lista.contains(player.getUniqueId().toString())) {
						lista.add(player.getUniqueId().toString());
						getUsers().set("Users", lista);
						saveUsers();
						player.sendMessage(msg.afEnabled());
						return true;
					}
					
					else {
						lista.remove(player.getUniqueId().toString());
						getUsers().set("Users", lista);
						saveUsers();
						player.sendMessage(msg.afDisabled());
						return true;
					}
					
					
					
				} else if (args.length == 1) {

					if (args[0].equalsIgnoreCase("info")) {
						player.sendMessage(ChatColor.GREEN + "Author:"
								+ ChatColor.DARK_GREEN + " ExampleDev");
						player.sendMessage(ChatColor.GREEN + "Name:"
								+ ChatColor.DARK_GREEN + " AutoFeeder");
						player.sendMessage(ChatColor.GREEN + "Version: "
								+ ChatColor.DARK_GREEN + file.getVersion());
						return true;
						
					} else if (args[0].equalsIgnoreCase("reload")) {

						if (player.hasPermission("autofeed.reload")) {
							// Rereads the plugin's main config only; users.yml and lista are left
							// as they are.
							this.reloadConfig();
							player.sendMessage(msg.cfgReloaded());
							return true;
						}

						else {
							player.sendMessage(msg.noPermission());
							return false;
						}
					} else {
						sender.sendMessage(msg.unkCmd());
						return false;
					}

				} 

			} else {
				sender.sendMessage("You are not a player");
				return false;
			}

		}
		// Reached for other command names and for two or more arguments.
		return false;

	}

}
