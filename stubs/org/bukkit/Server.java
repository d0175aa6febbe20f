// Bukkit API and Minecraft server stand-in.
package org.bukkit;

import lombok.Getter;

import org.bukkit.plugin.PluginManager;

public class Server {
	@Getter
	private final PluginManager pluginManager = new PluginManager();
}
