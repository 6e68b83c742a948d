// Stand-in for the Bukkit API's PluginManager.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public interface PluginManager {
	void disablePlugin(JavaPlugin plugin);
}
