/*
 * Serves /tp in two forms. With one name, the player sender moves to that online player. With two
 * names, the first online player moves to the second. Names must match exactly, and any player who
 * cannot be found gives the not-online message with no teleport.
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

public class Command_tp implements CommandExecutor {

	public Command_tp() 
	{
		ESSENTIALS.getInstance().getCommand("tp").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) 
	{
		// No arguments, like more than two further below, only shows the usage.
		if(args.length == 0)
		{
			cs.sendMessage(Messages.FAIL_SYNTAX + "/tp <Player> [Player]");
			return true;
		}
		else if(args.length == 1)
		{
			// The one-name form needs a player sender, and the console check comes before the
			// permission check, so the console gets the console message even when it lacks the
			// permission.
			if(cs instanceof Player)
			{
				Player p = (Player)cs;
				
				if(!cs.hasPermission("Essentials.cmd.tp"))
				{
					Messages.NOPERMISSION(cs, "Essentials.cmd.tp");
					return true;
				}
				
				Player target = Bukkit.getPlayerExact(args[0]);
				
				if(target != null)
				{
					p.teleport(target.getLocation());
					p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TP.Success.Message").replace("%target%", target.getName())));
				}
				else
				{
					cs.sendMessage(Messages.FAIL_ONLINE);
				}
			}
			else
			{
				cs.sendMessage(Messages.FAIL_CONSOLE);
			}
		}
		else if(args.length == 2)
		{
			// The two-name form also works from the console and checks only the others permission,
			// not the plain tp one.
			if(!cs.hasPermission("Essentials.cmd.tp.others"))
			{
				Messages.NOPERMISSION(cs, "Essentials.cmd.tp.others");
				return true;
			}
			
			Player target = Bukkit.getPlayerExact(args[0]);
			Player targett = Bukkit.getPlayerExact(args[1]);
			
			if(target == null || targett == null)
			{
				cs.sendMessage(Messages.FAIL_ONLINE);
				return true;
			}
			
			// args[0] is the player moved and args[1] is the destination, e.g. /tp A B puts A at
			// B's location.
			target.teleport(targett.getLocation());
			cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TP.Success.Player").replace("%target%", target.getName()).replace("%target2%", targett.getName())));
		}
		else
		{
			cs.sendMessage(Messages.FAIL_SYNTAX + "/tp <Player> [Player]");
		}

		return true;
	}

}
