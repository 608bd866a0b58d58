/*
 * Moves every online player, the sender included, to the location of the player who runs /tpall,
 * then announces it to the whole server with the sender's name filled in. A console sender only
 * gets the console message, and no one moves.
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

public class Command_tpall implements CommandExecutor 
{
	public Command_tpall()
	{
		ESSENTIALS.getInstance().getCommand("tpall").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) 
	{
		if(cs instanceof Player)
		{
			Player p = (Player) cs;
			
			if(!p.hasPermission("Essentials.cmd.tpall"))
			{
				Messages.NOPERMISSION(cs, "Essentials.cmd.tpall");
				return true;
			}
			
			for(Player all :Bukkit.getOnlinePlayers())
			{
				// The sender is also in the online list, so they are teleported to where they
				// already stand.
				all.teleport(p.getLocation());
			}
			// Bukkit.broadcastMessage reaches every online player, not just the sender.
			Bukkit.broadcastMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPALL.Success").replace("%player%", p.getName())));
		}
		else
		{
			cs.sendMessage(Messages.FAIL_CONSOLE);
		}
		
		return true;
	}
}
