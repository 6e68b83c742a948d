/*
 * Fetches the latest version string for a resource id from an update endpoint on a background
 * thread and hands it to a caller's consumer. The request URL is the simplehelper.updateUrl system
 * property, or the default endpoint, with the id appended. A static error flag records how the
 * last attempt ended, and an I/O failure also schedules disabling the plugin on the main thread.
 * Each constructor call replaces the static instance that getMain returns.
 */
package me.dorrovex.simplehelper.commands;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import me.dorrovex.simplehelper.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Consumer;

public class UpdateChecker {
   private final JavaPlugin plugin;
   private final int resourceId;
   /**
    * Shared across instances: set false after a version is delivered, true after an IOException,
    * and left as it was when the response is empty.
    */
   public static boolean error = false;
   /**
    * Null until the first constructor call; afterwards the most recently built checker.
    */
   private static UpdateChecker instance;

   public static UpdateChecker getMain() {
	   return instance;
   }
   
   public UpdateChecker(JavaPlugin plugin, int resourceId) {
	   this.plugin = plugin;
	   this.resourceId = resourceId;
	   instance = this;
   }

   public void getVersion(Consumer<String> consumer) {
	   Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
		   try {
			   // With resource id 12345 and no property set, the default base gets 12345 appended
			   // to form the request URL.
			   InputStream inputStream = (new URL(System.getProperty("simplehelper.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + this.resourceId)).openStream();
			   Throwable streamFailure = null;

			   try {
				   Scanner scanner = new Scanner(inputStream);
				   Throwable scannerFailure = null;

				   try {
					   // Only the first whitespace-separated token is passed on, and the consumer
					   // runs on this async thread, not the main server thread.
					   if (scanner.hasNext()) {
						   consumer.accept(scanner.next());
						   error = false;
					   }
				   } catch (Throwable thrown) {
					   scannerFailure = thrown;
					   throw thrown;
				   } finally {
					   // close the scanner, keeping the first failure as the primary one
					   if (scanner != null) {
						   // When a failure is already propagating, a failure from close is
						   // attached to it as suppressed instead of replacing it.
						   if (scannerFailure != null) {
							   try {
								   scanner.close();
							   } catch (Throwable closeFailure) {
								   scannerFailure.addSuppressed(closeFailure);
							   }
						   } else {
							   scanner.close();
						   }
					   }

				   }

			   } catch (Throwable thrown) {
				   streamFailure = thrown;
				   throw thrown;
			   } finally {
				   // close the stream, keeping the first failure as the primary one
				   if (inputStream != null) {
					   if (streamFailure != null) {
						   try {
							   inputStream.close();
						   } catch (Throwable closeFailure) {
							   streamFailure.addSuppressed(closeFailure);
						   }
					   } else {
						   inputStream.close();
					   }
				   }

			   }
		   } catch (IOException exception) {
			   Bukkit.getLogger().warning(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("prefix") + " &cThere was an error checking for updates. The plugin will now disable."));
			   error = true;
			   // disablePlugin is queued with runTask so it runs on the main server thread;
			   // throwables other than IOException are rethrown above and skip this handler.
			   Bukkit.getScheduler().runTask(this.plugin, () -> Bukkit.getPluginManager().disablePlugin(this.plugin));
		   }

	   });
   }
}
