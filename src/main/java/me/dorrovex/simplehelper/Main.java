package me.dorrovex.simplehelper;

import me.dorrovex.simplehelper.commands.GameModes;
import me.dorrovex.simplehelper.commands.SimpleHelper;
import me.dorrovex.simplehelper.commands.UpdateChecker;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start: writes the default config, registers the commands and checks for updates.
 */
public class Main extends JavaPlugin {
	/** The plugin's resource id on SpigotMC, which the update check asks for. */
	static final int RESOURCE_ID = 0;
	private static Main plugin;

	public static Main getPlugin() {
		return plugin;
	}

	@Override
	public void onEnable() {
		plugin = this;
		saveDefaultConfig();
		getCommand("simplehelper").setExecutor(new SimpleHelper());
		for (String name : new String[] {"gmc", "gma", "gms", "gmsp"}) {
			getCommand(name).setExecutor(new GameModes());
		}
		new UpdateChecker(this, RESOURCE_ID).getVersion(version -> tellConsole(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix")
				+ (getDescription().getVersion().equals(version) ? " &aYou are running the latest version." : " &eVersion " + version + " is available."))));
	}

	public void tellConsole(String message) {
		Bukkit.getConsoleSender().sendMessage(message);
	}
}
