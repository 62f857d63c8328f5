package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for Bukkit's Player, part of the stand-in server in stubs/: a player who joined at the
 * console, with the permissions given there. The UUID comes from the name, so the same name finds
 * the same UUID on every start.
 */
public class Player implements HumanEntity, CommandSender {
	final String name;
	final Collection<String> permissions;
	final PrintStream out;
	final PlayerInventory inventory = new PlayerInventory();
	int foodLevel = 20;
	float saturation = 5f;

	public Player(String name, Collection<String> permissions, PrintStream out) {
		this.name = name;
		this.permissions = permissions;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	public float getSaturation() {
		return saturation;
	}

	public void setSaturation(float value) {
		saturation = value;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
