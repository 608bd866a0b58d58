/*
 * Relays a private message from one player to another online player and copies it to every online
 * holder of the spy permission. onCommand turns away console senders, checks the permission and
 * needs a target name plus at least one word. It then resolves the target by exact name, joins the
 * words and sends lines localized by ESSENTIALS.SprachenAuswahl.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Enums.SPRACHE;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_msg implements CommandExecutor
{

	public Command_msg()
	{
		// Creating this object is what binds the "msg" command to it, so it must be constructed
		// once while the plugin is enabled.
		ESSENTIALS.getInstance().getCommand("msg").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		if (!(cs instanceof Player))
		{
			cs.sendMessage(Messages.FAIL_CONSOLE);
			return true;
		}

		Player p = (Player) cs;

		if (!p.hasPermission("Essentials.cmd.msg"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.msg");
			return true;
		}

		if (args.length < 2)
		{
			p.sendMessage(Messages.FAIL_SYNTAX + "/msg <Player> <Message>");
			return true;
		}

		Player target = Bukkit.getPlayerExact(args[0]);

		if (target == null)
		{
			p.sendMessage(Messages.FAIL_ONLINE);
			return true;
		}

		String msg = "";

		// Words from index 1 on are joined, each followed by a space, so "/msg Alex hi there"
		// yields "hi there " with the trailing space kept.
		for (int i = 1; i != args.length; i++)
		{
			msg += args[i] + " ";
		}

		if (ESSENTIALS.SprachenAuswahl == SPRACHE.GERMAN)
		{
			p.sendMessage("§8[§cMSG§8] §bDu §8§ §b" + target.getName() + "§8: §a" + msg);
			target.sendMessage("§8[§cMSG§8] §b" + p.getName() + " §8§ §bDir§8: §a" + msg);
		} else if (ESSENTIALS.SprachenAuswahl == SPRACHE.ENGLISH)
		{
			p.sendMessage("§8[§cMSG§8] §bYou §8§ §b" + target.getName() + "§8: §a" + msg);
			target.sendMessage("§8[§cMSG§8] §b" + p.getName() + " §8§ §bYou§8: §a" + msg);
		}

		// Spy copies go out even when no language branch matched, and a spy who is the sender or
		// target gets both lines.
		for (Player all : Bukkit.getOnlinePlayers())
		{
			if (all.hasPermission("Essentials.spy"))
				all.sendMessage("§8[§cSPY§8] §b" + p.getName() + " §8§ §b" + target.getName() + "§8: §a" + msg);
		}

		return true;
	}
}
