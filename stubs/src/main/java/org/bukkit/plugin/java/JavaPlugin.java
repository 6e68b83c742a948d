// Stand-in for the Bukkit API's JavaPlugin, set up by the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	final Map<String, PluginCommand> commands = new HashMap<>();
	File configFile;
	PluginDescriptionFile description;
	boolean enabled;
	private FileConfiguration config;

	public void onEnable() {
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Throws on a missing file, where Bukkit loads an empty configuration.
	 */
	public void reloadConfig() {
		try (Reader reader = new FileReader(configFile)) {
			config = new Yaml().loadAs(reader, FileConfiguration.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		try {
			if (!configFile.exists()) {
				configFile.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public PluginCommand getCommand(String name) {
		// Creates any name; Bukkit gives null outside plugin.yml.
		return commands.computeIfAbsent(name, key -> new PluginCommand());
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}
}
