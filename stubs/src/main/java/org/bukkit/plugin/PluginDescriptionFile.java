package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's PluginDescriptionFile, part of the stand-in server in stubs/: plugin.yml. */
public class PluginDescriptionFile {
	final Map<String, Object> values;

	public PluginDescriptionFile(InputStream stream) {
		values = new Yaml().load(stream);
	}

	public String getName() {
		return String.valueOf(values.get("name"));
	}

	public String getMain() {
		return String.valueOf(values.get("main"));
	}

	public String getVersion() {
		return String.valueOf(values.get("version"));
	}

	/** Each command's name and its keys, such as usage. */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) values.getOrDefault("commands", Map.of());
	}
}
