/*
 * Shows a latency in milliseconds, read from the server's internal player handle through the
 * version-bound CraftPlayer class. It uses the PING.Success.Player template for the sender or
 * PING.Success.Target for a named online player. No arguments requires a player sender; one
 * argument needs the extra others permission but works from the console, and more arguments do
 * nothing.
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
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Command_ping implements CommandExecutor
{

	public Command_ping()
	{
		ESSENTIALS.getInstance().getCommand("ping").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		if (!cs.hasPermission("Essentials.cmd.ping"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.ping");
			return true;
		}

		if (args.length == 0)
		{
			if (!(cs instanceof Player))
			{
				cs.sendMessage(Messages.FAIL_CONSOLE);
				return true;
			}

			Player p = (Player) cs;

			// The cast only holds on the server implementation matching the imported CraftPlayer
			// package; the int goes into %ms% as text.
			int ping = ((CraftPlayer) p).getHandle().ping;

			p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("PING.Success.Player").replace("%ms%", "" + ping)));

		} else if (args.length == 1)
		{
			if (!cs.hasPermission("Essentials.cmd.ping.others"))
			{
				Messages.NOPERMISSION(cs, "Essentials.cmd.ping.others");
				return true;
			}

			// Exact-name lookup, so a partial name such as "Ale" for "Alex" counts as offline.
			Player target = Bukkit.getPlayerExact(args[0]);

			if (target == null)
			{
				cs.sendMessage(Messages.FAIL_ONLINE);
				return true;
			}

			int ping = ((CraftPlayer) target).getHandle().ping;

			cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("PING.Success.Target").replace("%ms%", "" + ping).replace("%target%", target.getName())));
		}

		return true;
	}
}
