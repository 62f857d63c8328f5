package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin, part of the stand-in server in stubs/: a plug-in loaded from
 * its jar by plugin.yml, with its data folder plugins/NAME and its config.yml.
 */
public abstract class JavaPlugin implements Plugin {
	PluginDescriptionFile description;
	File dataFolder;
	URLClassLoader loader;
	FileConfiguration config;

	/** Loads the jar's main class, named in its plugin.yml, in a class loader of its own. */
	public static JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() },
				JavaPlugin.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader)
				.getDeclaredConstructor().newInstance();
		plugin.description = description;
		plugin.dataFolder = new File(jar.getParentFile(), description.getName());
		plugin.loader = loader;
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** Copies the jar's resource into the data folder; false keeps an existing file. */
	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(dataFolder, resourcePath);
		if (out.exists() && !replace)
			return;
		out.getParentFile().mkdirs();
		try (InputStream in = loader.findResource(resourcePath).openStream()) {
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	/** Reads the data folder's config.yml on the first call only. */
	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}
}
