/*
 * Handles the simplehelper command (or its sh alias): with no arguments or with help it prints a
 * listing of command names between green rule lines, and with reload it re-reads the plugin config
 * and confirms using the configured prefix. Each gamemode and reload entry in the listing appears
 * only when the sender holds its permission. Players get lines through sendMessage, while any
 * other sender, such as the console, gets them through the plugin's tellConsole. Anything
 * unmatched falls through to return false.
 */
package me.dorrovex.simplehelper.commands;

import me.dorrovex.simplehelper.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SimpleHelper implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The label is the alias actually typed, so only these two spellings are handled; any
		// other alias routed to this executor returns false.
		if (label.equals("simplehelper") || label.equals("sh")) {
			// Players and non-player senders take separate branches that mirror each other,
			// differing mainly in where the lines are sent.
			if (sender instanceof Player) {
				Player player = (Player) sender;
				// A bare command prints the same listing as the help subcommand below, so both
				// copies must change together when an entry is added.
				if (args.length == 0) {
					player.sendMessage(ChatColor.GREEN + "--------------------------------");

					// Each entry is gated on its own permission, so a player holding only
					// simplehelper.gms sees the two rule lines, /gms and /sh help.
					if (sender.hasPermission("simplehelper.gmc")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/gmc"));
					}

					if (sender.hasPermission("simplehelper.gma")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/gma"));
					}

					if (sender.hasPermission("simplehelper.gms")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/gms"));
					}

					if (sender.hasPermission("simplehelper.gmsp")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/gmsp"));
					}

					if (sender.hasPermission("simplehelper.admin.reload")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/sh reload"));
					}

					// For players, /sh help is listed whatever permissions they hold.
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/sh help"));

					player.sendMessage(ChatColor.GREEN + "--------------------------------");
					return true;
				} else {
					// Reload needs both the word, in any case such as RELOAD, and the admin
					// permission; without the permission this test fails, help doesn't match
					// either, and the method returns false.
					if (args[0].equalsIgnoreCase("reload") && sender.hasPermission("simplehelper.admin.reload")) {
						// reloadConfig re-reads the config from disk before the prefix is fetched,
						// so the confirmation already uses the reloaded prefix.
						Main.getPlugin().reloadConfig();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								Main.getPlugin().getConfig().getString("prefix") + " &aReloaded the Config."));
						return true;
					}
					if (args[0].equalsIgnoreCase("help")) {
						player.sendMessage(ChatColor.GREEN + "--------------------------------");
						if (sender.hasPermission("simplehelper.gmc")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/gmc"));
						}

						if (sender.hasPermission("simplehelper.gma")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/gma"));
						}

						if (sender.hasPermission("simplehelper.gms")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/gms"));
						}

						if (sender.hasPermission("simplehelper.gmsp")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/gmsp"));
						}

						if (sender.hasPermission("simplehelper.admin.reload")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/sh reload"));
						}

						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/sh help"));

						player.sendMessage(ChatColor.GREEN + "--------------------------------");
						return true;
					}
				}
			} else {
				// Non-player senders get the listing through tellConsole rather than their own
				// sendMessage.
				if (args.length == 0) {
					Main.getPlugin().tellConsole(ChatColor.GREEN + "--------------------------------");
					if (sender.hasPermission("simplehelper.gmc")) {
						Main.getPlugin().tellConsole(ChatColor.translateAlternateColorCodes('&', "&e/gmc"));
					}

					if (sender.hasPermission("simplehelper.gma")) {
						Main.getPlugin().tellConsole(ChatColor.translateAlternateColorCodes('&', "&e/gma"));
					}

					if (sender.hasPermission("simplehelper.gms")) {
						Main.getPlugin().tellConsole(ChatColor.translateAlternateColorCodes('&', "&e/gms"));
					}

					if (sender.hasPermission("simplehelper.gmsp")) {
						Main.getPlugin().tellConsole(ChatColor.translateAlternateColorCodes('&', "&e/gmsp"));
					}

					if (sender.hasPermission("simplehelper.admin.reload")) {
						Main.getPlugin().tellConsole(ChatColor.translateAlternateColorCodes('&', "&e/sh reload"));
					}

					// In this listing the /sh help line also requires the simplehelper.help
					// permission.
					if (sender.hasPermission("simplehelper.help")) {
						Main.getPlugin().tellConsole(ChatColor.translateAlternateColorCodes('&', "&e/sh help"));
					}
					Main.getPlugin().tellConsole(ChatColor.GREEN + "--------------------------------");

					return true;
				} else {
					if (args[0].equalsIgnoreCase("reload") && sender.hasPermission("simplehelper.admin.reload")) {
						Main.getPlugin().reloadConfig();
						// The reload confirmation goes back to the sender directly rather than
						// through tellConsole.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								Main.getPlugin().getConfig().getString("prefix") + " &aReloaded the Config."));
						return true;
					}
					if (args[0].equalsIgnoreCase("help")) {
						Main.getPlugin().tellConsole(ChatColor.GREEN + "--------------------------------");
						if (sender.hasPermission("simplehelper.gmc")) {
							Main.getPlugin().tellConsole(ChatColor.translateAlternateColorCodes('&', "&e/gmc"));
						}

						if (sender.hasPermission("simplehelper.gma")) {
							Main.getPlugin().tellConsole(ChatColor.translateAlternateColorCodes('&', "&e/gma"));
						}

						if (sender.hasPermission("simplehelper.gms")) {
							Main.getPlugin().tellConsole(ChatColor.translateAlternateColorCodes('&', "&e/gms"));
						}

						if (sender.hasPermission("simplehelper.gmsp")) {
							Main.getPlugin().tellConsole(ChatColor.translateAlternateColorCodes('&', "&e/gmsp"));
						}

						if (sender.hasPermission("simplehelper.admin.reload")) {
							Main.getPlugin().tellConsole(ChatColor.translateAlternateColorCodes('&', "&e/sh reload"));
						}

						Main.getPlugin().tellConsole(ChatColor.translateAlternateColorCodes('&', "&e/sh help"));
						Main.getPlugin().tellConsole(ChatColor.GREEN + "--------------------------------");

						return true;
					}
				}
			}
		}
		// Reached for other labels, unknown subcommands, or reload without permission; returning
		// false makes Bukkit show the command's usage text.
		return false;
	}

}
