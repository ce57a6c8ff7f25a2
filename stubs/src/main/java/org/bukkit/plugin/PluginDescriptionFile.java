package org.bukkit.plugin;

import java.util.Map;

/** Stand-in for Bukkit's PluginDescriptionFile: plugin.yml as read. */
public record PluginDescriptionFile(Map<String, Object> yaml) {
	public String getName() {
		return (String) yaml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}
}
