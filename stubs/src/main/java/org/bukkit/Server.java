// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	String getServerName();
	int getMaxPlayers();
	Collection<? extends Player> getOnlinePlayers();
	OfflinePlayer[] getOfflinePlayers();
	Player getPlayer(String name);
	Player getPlayerExact(String name);
	World getWorld(String name);
	int broadcastMessage(String message);
	boolean dispatchCommand(CommandSender sender, String commandLine);
	PluginCommand getPluginCommand(String name);
	ConsoleCommandSender getConsoleSender();
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	HelpMap getHelpMap();
}
