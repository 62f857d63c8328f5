package org.bukkit.command;

/**
 * Stand-in for Bukkit's Command, part of the stand-in server in stubs/: a command that a plug-in's
 * plugin.yml declares.
 */
public class Command {
	final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
