// Stand-in for the Minecraft server, which is not rebuilt here: it loads the plug-in that plugin.yml
// names, then lines typed by a player (starting with "/") or at the console run its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer implements BukkitScheduler, PluginManager {
	/** Every line printed, as "receiver: message". */
	public static final List<String> log = new Vector<>();
	public static final StandInServer SERVER = new StandInServer();
	public static final Logger LOGGER = new Logger("Minecraft", null) {
		@Override
		public void log(LogRecord record) {
			print(record.getLevel() + ": " + record.getMessage());
		}
	};
	public static final CommandSender CONSOLE = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print("Console: " + message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};
	private static final ExecutorService serverThread = Executors.newSingleThreadExecutor();
	private static final List<Thread> asyncThreads = new Vector<>();
	private static Map<String, Map<String, Object>> commands;
	private static JavaPlugin plugin;
	private static Player player;

	public static void main(String[] permissions) throws Exception {
		start(permissions);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			type(in.nextLine());
		}
		await();
		serverThread.shutdown();
	}

	public static void start(String... permissions) throws Exception {
		Map<String, Object> yaml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, Object>>) yaml.get("commands");
		player = new User(Set.of(permissions));
		serverThread.submit(() -> {
			plugin = (JavaPlugin) Class.forName((String) yaml.get("main")).getConstructor().newInstance();
			plugin.configFile = new File("plugins/" + yaml.get("name"), "config.yml");
			plugin.description = new PluginDescriptionFile(String.valueOf(yaml.get("version")));
			plugin.enabled = true;
			plugin.onEnable();
			return null;
		}).get();
	}

	public static void type(String line) throws Exception {
		serverThread.submit(() -> dispatch(line)).get();
	}

	/** Waits for the asynchronous tasks and what they left to the server thread. */
	public static void await() throws Exception {
		for (Thread thread : asyncThreads) {
			thread.join();
		}
		serverThread.submit(() -> {}).get();
	}

	private static void dispatch(String line) {
		CommandSender sender = line.startsWith("/") ? player : CONSOLE;
		String[] words = line.replaceFirst("^/", "").trim().split(" +");
		String label = words[0].toLowerCase();
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			if (label.equals(command.getKey()) || ((List<?>) command.getValue().getOrDefault("aliases", List.of())).contains(label)) {
				PluginCommand pluginCommand = plugin.getCommand(command.getKey());
				if (!plugin.enabled) {
					sender.sendMessage("Cannot execute command '" + label + "': the plug-in is disabled.");
				} else if (!pluginCommand.getExecutor().onCommand(sender, pluginCommand, label, Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(((String) command.getValue().get("usage")).replace("<command>", label));
				}
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	private static void print(String line) {
		System.out.println(line);
		log.add(line);
	}

	@Override
	public void runTask(JavaPlugin plugin, Runnable task) {
		serverThread.execute(task);
	}

	@Override
	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		Thread thread = new Thread(task);
		asyncThreads.add(thread);
		thread.start();
	}

	/**
	 * Only clears the flag, where Bukkit also calls onDisable and cancels the plug-in's tasks.
	 */
	@Override
	public void disablePlugin(JavaPlugin plugin) {
		plugin.enabled = false;
	}

	private record User(Set<String> permissions) implements Player {
		@Override
		public void sendMessage(String message) {
			print("Player: " + message);
		}

		@Override
		public boolean hasPermission(String name) {
			// Only the names passed to start count, where Bukkit also grants permissions by op
			// status and plugin.yml defaults.
			return permissions.contains(name);
		}

		@Override
		public void setGameMode(GameMode mode) {
			// Only logs the new mode, where Bukkit changes the player's game mode.
			print("Player: [game mode now " + mode + "]");
		}
	}
}
