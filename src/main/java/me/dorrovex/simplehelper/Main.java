package me.dorrovex.simplehelper;

import me.dorrovex.simplehelper.commands.SimpleHelper;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start: writes the default config and registers the commands.
 */
public class Main extends JavaPlugin {
	private static Main plugin;

	public static Main getPlugin() {
		return plugin;
	}

	@Override
	public void onEnable() {
		plugin = this;
		saveDefaultConfig();
		getCommand("simplehelper").setExecutor(new SimpleHelper());
	}

	public void tellConsole(String message) {
		Bukkit.getConsoleSender().sendMessage(message);
	}
}
