/*
 * Empties a player's inventory, the sender's own with no arguments or a named online player's with
 * one, and reports the result from configured templates. Whether armor is also handled depends on
 * the clear_armor setting, which is read on every call.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_clear implements CommandExecutor
{
	
	public Command_clear()
	{
		ESSENTIALS.getInstance().getCommand("clear").setExecutor(this);
	}
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		if(!cs.hasPermission("Essentials.cmd.clear"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.clear");
			return true;
		}
		// With no arguments the sender is the target, so the sender must be a player; console gets
		// the console error.
		if(args.length==0)
		{
			if(!(cs instanceof Player))
			{
				cs.sendMessage(Messages.FAIL_CONSOLE);
				return true;
			}
			Player p = (Player)cs;
			
			p.getInventory().clear();
			
			// getBoolean returns false when clear_armor is missing, so armor is left alone unless
			// the key is set to true.
			if(ESSENTIALS.getInstance().getConfig().getBoolean("clear_armor") == true)
			{
				p.getInventory().setArmorContents(null);
			}
			
			cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CLEAR.Player")));
			
		}
		else if(args.length == 1)
		{
			// Clearing someone else needs this permission on top of the base one checked above.
			if(!cs.hasPermission("Essentials.cmd.clear.others"))
			{
				Messages.NOPERMISSION(cs, "Essentials.cmd.clear.others");
				return true;
			}
			
			Player target = Bukkit.getPlayerExact(args[0]);
			if(target == null)
			{
				cs.sendMessage(Messages.FAIL_ONLINE);
				return true;
			}
			target.getInventory().clear();
			
			if(ESSENTIALS.getInstance().getConfig().getBoolean("clear_armor") == true)
			{
				target.getInventory().setArmorContents(null);
			}
			
			// Both sides are told: the sender sees the target's name, and the target sees who
			// cleared them.
			cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CLEAR.Target.Message.Player").replace("%target%", target.getName())));
			target.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CLEAR.Target.Message.Target").replace("%player%", cs.getName())));
		
		}
		else
		{
			// Two or more arguments only get the usage line.
			cs.sendMessage(Messages.FAIL_SYNTAX + "/clear [Player]");
		}
		return true;
	}
	
}
