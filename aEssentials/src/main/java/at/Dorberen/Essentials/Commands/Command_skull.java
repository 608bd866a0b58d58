/*
 * Gives the player a head item for the named player through AUtils.Head, with a display name and
 * chat confirmation in the language set by ESSENTIALS.SprachenAuswahl. The sender must be a player
 * holding the permission and pass exactly one name. The name is used as typed, with no check that
 * such a player exists or is online.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Enums.SPRACHE;
import at.Dorberen.Essentials.Stuff.AUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_skull implements CommandExecutor
{

	public Command_skull()
	{
		ESSENTIALS.getInstance().getCommand("skull").setExecutor(this);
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

		if (!p.hasPermission("Essentials.cmd.skull"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.skull");
			return true;
		}

		if (args.length != 1)
		{
			p.sendMessage(Messages.FAIL_SYNTAX + "/skull [Player]");
			return true;
		}

		// With neither language selected, nothing is given and no message is sent.
		if (ESSENTIALS.SprachenAuswahl == SPRACHE.GERMAN)
		{
			p.getInventory().addItem(AUtils.Head(args[0], "\ufffdfKopf von \ufffdb" + args[0]));
			p.sendMessage(Messages.PREFIX + "\ufffd7Du hast den Kopf von \ufffdb" + args[0] + " \ufffd7in dein Inventar gelegt bekommen.");
		} else if (ESSENTIALS.SprachenAuswahl == SPRACHE.ENGLISH)
		{
			p.getInventory().addItem(AUtils.Head(args[0], "\ufffdfSkull of \ufffdb" + args[0]));
			p.sendMessage(Messages.PREFIX + "\ufffd7You got the skull of \ufffdb" + args[0] + " \ufffd7into your inventory.");
		}

		return true;
	}

}
