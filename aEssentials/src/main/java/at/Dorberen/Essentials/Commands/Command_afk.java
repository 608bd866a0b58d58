/*
 * Toggles a player's away status with /afk and announces each change to the whole server from
 * configured templates. Membership is kept in the static afk list, and addAFK and removeAFK are
 * public static so other code can change the status without going through the command.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@SuppressWarnings("deprecation")
public class Command_afk implements CommandExecutor
{
	
	public Command_afk()
	{
		ESSENTIALS.getInstance().getCommand("afk").setExecutor(this);
	}
	
	/**
	 * Shared by all callers; a player counts as away exactly while present here.
	 */
	public static List<Player> afk = new LinkedList<Player>();
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		if (!(cs instanceof Player))
		{
			cs.sendMessage(Messages.FAIL_CONSOLE);
			return true;
		}
		Player p = (Player) cs;
		if(!p.hasPermission("Essentials.cmd.afk"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.afk");
			return true;
		}
		// Being in the list decides the direction, so the same command both sets and clears the
		// status.
		if(afk.contains(p))
		{
			removeAFK(p);
		}
		else
		{
			addAFK(p);
		}
		return true;
	}
	
	public static void addAFK(Player p)
	{
		afk.add(p);
		Bukkit.broadcastMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("AFK.Yes").replace("%player%", p.getName())));
	}
	
	public static void removeAFK(Player p)
	{
		afk.remove(p);
		Bukkit.broadcastMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("AFK.No").replace("%player%", p.getName())));
	}
	
}
