package me.dorrovex.simplehelper.commands;

import me.dorrovex.simplehelper.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /gmc, /gma, /gms and /gmsp. Only a player holding simplehelper.<command> gets that game
 * mode; anyone else, the console included, gets the usage.
 */
public class GameModes implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		GameMode mode = label.equals("gmc") ? GameMode.CREATIVE
				: label.equals("gma") ? GameMode.ADVENTURE : label.equals("gms") ? GameMode.SURVIVAL : GameMode.SPECTATOR;
		if (sender instanceof Player && sender.hasPermission("simplehelper." + label)) {
			((Player) sender).setGameMode(mode);
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
					Main.getPlugin().getConfig().getString("prefix") + " &aGame mode set to " + mode.name().toLowerCase() + "."));
			return true;
		}
		return false;
	}
}
