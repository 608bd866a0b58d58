/*
 * Renames the item in the player's main hand to the joined arguments, with & colour codes
 * translated, and confirms with the RENAME.Success template. Only players may use it; the sender
 * type is checked before the permission, so the console gets the console message rather than a
 * permission one. An empty hand reports RENAME.Fail.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Command_rename implements CommandExecutor
{

	public Command_rename()
	{
		ESSENTIALS.getInstance().getCommand("rename").setExecutor(this);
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

		if (!p.hasPermission("Essentials.cmd.rename"))
		{
			Messages.NOPERMISSION(p, "Essentials.cmd.rename");
			return true;
		}

		if (args.length < 1)
		{
			p.sendMessage(Messages.FAIL_SYNTAX + "/rename [Name]");
			return true;
		}

		// An empty hand gives an AIR stack, which the next check catches before any meta is read.
		ItemStack item = p.getInventory().getItemInMainHand();

		if (item.getType() == Material.AIR)
		{
			p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("RENAME.Fail")));
			return true;
		}

		ItemMeta meta = item.getItemMeta();
		// Every argument is joined with a trailing space, which is trimmed off the name.
		String name = "";

		for (int i = 0; i < args.length; i++)
		{
			name += args[i] + " ";
		}

		// Example: "/rename &aMy Sword" builds "&aMy Sword " and trims it to "&aMy Sword" before
		// the codes are translated.
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name.trim()));

		// The meta is a separate object, so the new name only sticks once it is written back onto
		// the stack.
		item.setItemMeta(meta);

		p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("RENAME.Success")));

		return true;
	}

}
