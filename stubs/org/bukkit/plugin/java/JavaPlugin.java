// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import lombok.Getter;
import lombok.SneakyThrows;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	@Getter
	private final PluginDescriptionFile description = new PluginDescriptionFile((String) new Yaml()
			.<Map<String, Object>>load(getClass().getResourceAsStream("/plugin.yml")).get("name"));
	private FileConfiguration config;

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender cs, Command cmd, String label, String[] args);

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	@SneakyThrows
	public void saveDefaultConfig() {
		File f = new File(getDataFolder(), "config.yml");
		if (!f.exists()) {
			getDataFolder().mkdirs();
			Files.copy(getClass().getResourceAsStream("/config.yml"), f.toPath());
		}
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/**
	 * Throws if config.yml is missing and sets no bundled defaults, whereas Bukkit loads an empty
	 * config that falls back to the jar's config.yml.
	 */
	@SneakyThrows
	public void reloadConfig() {
		byte[] b = Files.readAllBytes(new File(getDataFolder(), "config.yml").toPath());
		config = new FileConfiguration(new Yaml().load(new String(b, "UTF-8")));
	}
}
