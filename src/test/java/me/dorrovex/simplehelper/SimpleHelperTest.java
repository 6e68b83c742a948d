/*
 * Starts the plug-in on StandInServer with a given set of player permissions, types player and
 * console lines at it and compares the printed lines, each as "receiver: message", with the
 * expected replies. start deletes the config file so the default is written again, and waits for
 * asynchronous work so the log holds what enabling and the update check printed. type clears the
 * log first, so it holds only one command's replies.
 */
package me.dorrovex.simplehelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.dorrovex.simplehelper.commands.UpdateChecker;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Types lines into the plug-in on the stand-in server, as the README starts it. */
class SimpleHelperTest {
	private static final Path CONFIG = Path.of("plugins/SimpleHelper/config.yml");
	/**
	 * The default config's prefix with its colour codes translated, plus the space that comes
	 * before the message.
	 */
	private static final String PREFIX = "§8[§aSimpleHelper§8] ";

	@BeforeEach
	void pointTheUpdateCheckAtTheStandIn() {
		System.setProperty("simplehelper.updateUrl", "file:stubs/updates/");
	}

	private static void start(String... permissions) throws Exception {
		Files.deleteIfExists(CONFIG);
		StandInServer.log.clear();
		StandInServer.start(permissions);
		StandInServer.await();
	}

	private static List<String> type(String line) throws Exception {
		StandInServer.log.clear();
		StandInServer.type(line);
		// Copied because the shared log is cleared again by the next call.
		return List.copyOf(StandInServer.log);
	}

	/**
	 * Builds the help listing: a green rule, one yellow line per entry, then the same rule again,
	 * each line led by the receiver; list("Console: ", "/gmc") gives three lines.
	 */
	private static List<String> list(String receiver, String... entries) {
		List<String> lines = new ArrayList<>(List.of(receiver + "§a--------------------------------"));
		for (String entry : entries) {
			lines.add(receiver + "§e" + entry);
		}
		lines.add(lines.get(0));
		return lines;
	}

	@Test
	void startWritesTheDefaultConfig() throws Exception {
		start();
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(CONFIG));
	}

	@Test
	void playerSeesOnlyThePermittedCommands() throws Exception {
		start("simplehelper.gmc", "simplehelper.gmsp", "simplehelper.admin.reload");
		List<String> expected = list("Player: ", "/gmc", "/gmsp", "/sh reload", "/sh help");
		assertEquals(expected, type("/sh"));
		assertEquals(expected, type("/simplehelper"));
		assertEquals(expected, type("/sh help"));
	}

	@Test
	void consoleSeesEveryCommand() throws Exception {
		start();
		List<String> expected = list("Console: ", "/gmc", "/gma", "/gms", "/gmsp", "/sh reload", "/sh help");
		// A line without a leading slash is sent by the console.
		assertEquals(expected, type("sh"));
		assertEquals(expected, type("sh help"));
	}

	@Test
	void reloadRepliesWithThePrefixOnDisk() throws Exception {
		start("simplehelper.admin.reload");
		// The file is written after start, so the reply shows this prefix only if reload reads the
		// disk again.
		Files.writeString(CONFIG, "prefix: '&6[Player]'");
		assertEquals(List.of("Player: §6[Player] §aReloaded the Config."), type("/sh reload"));
		Files.writeString(CONFIG, "prefix: '&6[Console]'");
		assertEquals(List.of("Console: §6[Console] §aReloaded the Config."), type("sh reload"));
		Files.delete(CONFIG);
	}

	@Test
	void otherArgumentsShowTheUsage() throws Exception {
		start("simplehelper.gmc");
		// The player lacks simplehelper.admin.reload, so reload gives the usage, with <command>
		// replaced by the label as typed.
		assertEquals(List.of("Player: /sh [help|reload]"), type("/sh reload"));
		assertEquals(List.of("Player: /simplehelper [help|reload]"), type("/simplehelper foo"));
	}

	@Test
	void updateCheckTellsTheConsoleTheLatestVersion(@TempDir Path updates) throws Exception {
		System.setProperty("simplehelper.updateUrl", updates.toUri().toString());
		// The file is named after the resource id; only 1.1 reaches the reply, not the word after
		// the space.
		Files.writeString(updates.resolve("" + Main.RESOURCE_ID), "1.1 beta");
		start();
		assertEquals(List.of("Console: " + PREFIX + "§eVersion 1.1 is available."), StandInServer.log);
		assertTrue(UpdateChecker.getMain() != null);
		Files.writeString(updates.resolve("" + Main.RESOURCE_ID), "1.0");
		start();
		assertEquals(List.of("Console: " + PREFIX + "§aYou are running the latest version."), StandInServer.log);
	}

	@Test
	void failedUpdateCheckDisablesThePlugin(@TempDir Path updates) throws Exception {
		// The directory is empty, so there is no version file for the check to read.
		System.setProperty("simplehelper.updateUrl", updates.toUri().toString());
		start();
		assertEquals(List.of("WARNING: " + PREFIX + "§cThere was an error checking for updates. The plugin will now disable."), StandInServer.log);
		assertTrue(UpdateChecker.error);
		// Commands of a disabled plug-in are refused before their executor is called.
		assertEquals(List.of("Console: Cannot execute command 'sh': the plug-in is disabled."), type("sh"));
	}

	@Test
	void gameModeNeedsThePermissionAndAPlayer() throws Exception {
		start("simplehelper.gmsp");
		// The player lacks simplehelper.gmc and the console is not a player, so both get the
		// usage.
		assertEquals(List.of("Player: [game mode now SPECTATOR]", "Player: " + PREFIX + "§aGame mode set to spectator."), type("/gmsp"));
		assertEquals(List.of("Player: /gmc"), type("/gmc"));
		assertEquals(List.of("Console: /gmsp"), type("gmsp"));
	}
}
