package org.bukkit.command;

/**
 * Stand-in for Bukkit's CommandSender, part of the stand-in server in stubs/: the console or a
 * player.
 */
public interface CommandSender {
	void sendMessage(String message);
}
