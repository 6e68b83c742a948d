// Stand-in for the Bukkit API's Bukkit, answered by the stand-in server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.StandInServer;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	public static Logger getLogger() {
		return StandInServer.LOGGER;
	}

	public static BukkitScheduler getScheduler() {
		return StandInServer.SERVER;
	}

	public static CommandSender getConsoleSender() {
		return StandInServer.CONSOLE;
	}

	public static PluginManager getPluginManager() {
		return StandInServer.SERVER;
	}
}
