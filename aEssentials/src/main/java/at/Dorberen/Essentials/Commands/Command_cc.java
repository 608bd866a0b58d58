/*
 * Clears the chat of every online player without a bypass permission by sending them blank lines,
 * then announces who cleared it.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_cc implements CommandExecutor
{
	
	public Command_cc()
	{
		ESSENTIALS.getInstance().getCommand("cc").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		if(!cs.hasPermission("Essentials.cmd.cc"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.cc");
			return true;
		}		
		for(Player all : Bukkit.getOnlinePlayers())
		{
			// Either the general bypass permission or the cc-specific one spares a player; they
			// get a notice instead of the blank lines.
			if(all.hasPermission("Essentials.bypass") || all.hasPermission("Essentials.bypass.cc"))
			{
				all.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CC.Except")));
			}
			else
			{
				// One hundred empty messages push earlier chat out of view.
				for(int i = 0; i<100; i++)
				{
					all.sendMessage("");
				}
			}
		}
		// The announcement is sent after the clearing, so it is the first line that cleared
		// players see.
		Bukkit.broadcastMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CC.Cleared").replace("%player%", cs.getName())));
		return true;
	}
	
}
