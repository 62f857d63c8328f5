/*
 * Loads the plug-ins in plugins/ and turns console lines into players, items, events and commands,
 * while start and type let tests drive it. Unlike Bukkit, where Server is an interface that the
 * game implements, this is a class that builds and runs itself.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Minecraft server, which can't be had here. Started in a folder, it loads and
 * enables each jar in plugins/, then takes console lines (see README.md): players join, get items,
 * get hungry, starve, eat and type commands; "stop" or the end of input disables the plug-ins.
 */
public class Server {
	final PrintStream out;
	final Logger log = Logger.getLogger("Minecraft");
	final PluginManager pluginManager = new PluginManager();
	final List<JavaPlugin> plugins = new ArrayList<>();
	final Map<String, Player> players = new HashMap<>();
	final CommandSender console;

	public Server(File folder, PrintStream out) {
		this.out = out;
		console = out::println;
		// Each new Server replaces the one that Bukkit.getServer returns, so a test can start
		// twice; Bukkit's own setServer refuses a second server.
		Bukkit.server = this;
		log.setUseParentHandlers(false);
		for (Handler handler : log.getHandlers())
			log.removeHandler(handler);
		log.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null)
					record.getThrown().printStackTrace(out);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				plugins.add(JavaPlugin.load(jar));
			} catch (Exception ex) {
				log.log(Level.SEVERE, "Could not load " + jar, ex);
			}
		}
		for (JavaPlugin plugin : plugins)
			plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Takes one console line; false once the server has stopped. */
	public boolean dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				break;
			case "stop":
				stop();
				return false;
			case "join":
				players.put(words[1], new Player(words[1],
						Arrays.asList(words).subList(2, words.length), out));
				out.println(words[1] + " joined the game");
				break;
			case "give":
				player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2]),
						words.length > 3 ? Integer.parseInt(words[3]) : 1));
				break;
			case "food":
				FoodLevelChangeEvent food = new FoodLevelChangeEvent(player(words[1]),
						Integer.parseInt(words[2]));
				pluginManager.callEvent(food);
				if (!food.isCancelled())
					player(words[1]).setFoodLevel(food.getFoodLevel());
				break;
			case "starve":
				pluginManager.callEvent(new EntityDamageEvent(player(words[1]),
						EntityDamageEvent.DamageCause.STARVATION));
				break;
			case "eat":
				pluginManager.callEvent(new PlayerItemConsumeEvent(player(words[1]),
						new ItemStack(Material.valueOf(words[2]))));
				break;
			case "show":
				show(player(words[1]));
				break;
			case "as":
				command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
				break;
			default:
				command(console, words);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
			out.println("Cannot do that: " + ex.getMessage());
		}
		return true;
	}

	Player player(String name) {
		Player player = players.get(name);
		if (player == null)
			throw new IllegalArgumentException("unknown player " + name);
		return player;
	}

	void show(Player player) {
		out.println(player.getName() + ": food " + player.getFoodLevel() + ", saturation "
				+ player.getSaturation());
		for (int i = 0; i < 36; i++) {
			ItemStack item = player.getInventory().getItem(i);
			if (item != null)
				out.println("  slot " + i + ": " + item.getType() + " x" + item.getAmount());
		}
	}

	/** Sends the typed command to the plug-in that declares it; false from it sends the usage. */
	void command(CommandSender sender, String[] words) {
		String name = words[0].replaceFirst("^/", "").toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		for (JavaPlugin plugin : plugins) {
			Map<String, Object> declared = plugin.getDescription().getCommands().get(name);
			if (declared != null) {
				if (!plugin.onCommand(sender, new Command(name), name, args))
					sender.sendMessage(String.valueOf(declared.get("usage")).replace("<command>", name));
				return;
			}
		}
		out.println("Unknown command " + name);
	}

	void stop() {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	/** Types the lines at the console, one after another, as main does with standard input. */
	public Server type(String... lines) {
		for (String line : lines)
			dispatch(line);
		return this;
	}

	/** Puts the plug-in jar in the folder's plugins/, as an admin does, and starts a server there. */
	public static Server start(File jar, File folder, PrintStream out) throws IOException {
		File plugins = new File(folder, "plugins");
		plugins.mkdirs();
		Files.copy(jar.toPath(), new File(plugins, jar.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		return new Server(folder, out);
	}

	public static void main(String[] args) throws IOException {
		Server server = new Server(new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			if (!server.dispatch(line))
				return;
		}
		server.stop();
	}
}
