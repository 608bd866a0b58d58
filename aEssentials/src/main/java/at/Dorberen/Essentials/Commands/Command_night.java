/*
 * Sets a world's time to 13000 via /night, either in the sender's own world or in a world named by
 * the single argument, and reports it with the TIME.NIGHT.Success template, where %world% is
 * replaced. The base permission is checked first. The no-argument case then needs a player sender,
 * while the named-world case also needs the others permission and works from the console.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_night implements CommandExecutor
{

	public Command_night()
	{
		ESSENTIALS.getInstance().getCommand("night").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		if (!cs.hasPermission("Essentials.cmd.night"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.night");
			return true;
		}

		// Two or more arguments match neither branch and end silently with true, so no usage text
		// is shown.
		if (args.length == 0)
		{
			if (cs instanceof Player)
			{
				Player p = (Player) cs;

				Bukkit.getWorld(p.getWorld().getName()).setTime(13000L);
				p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TIME.NIGHT.Success").replace("%world%", p.getWorld().getName())));
			} else
			{
				cs.sendMessage(Messages.FAIL_CONSOLE);
			}
		} else if (args.length == 1)
		{
			if (!cs.hasPermission("Essentials.cmd.night.others"))
			{
				Messages.NOPERMISSION(cs, "Essentials.cmd.night.others");
				return true;
			}

			// The world is looked up by name; an unknown name reports TIME.Fail.World with the
			// typed text as %world%.
			World world = Bukkit.getWorld(args[0]);

			if (world == null)
			{
				cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TIME.Fail.World").replace("%world%", args[0])));
				return true;
			}

			Bukkit.getWorld(world.getName()).setTime(13000L);
			cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TIME.NIGHT.Success").replace("%world%", world.getName())));
		}

		return true;
	}
}
