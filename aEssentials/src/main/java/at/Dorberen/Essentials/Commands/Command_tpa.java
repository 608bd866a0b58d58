/*
 * Runs a teleport-request flow across three commands bound to one executor: tpa sends a request,
 * tpaccept pulls the requester to the accepting player, and tpdeny drops it and tells both
 * players. Pending requests live in currentRequest, keyed by recipient name with the requester's
 * name as the value, so each recipient holds at most one and a newer request replaces an older
 * one. A delayed task clears a request once its lifetime ends, and tpaCooldown stops one player
 * from sending requests too often. Both maps belong to this instance, so they are shared only
 * because all three commands route here.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_tpa implements CommandExecutor
{

	public Command_tpa()
	{
		ESSENTIALS.getInstance().getCommand("tpa").setExecutor(this);
		ESSENTIALS.getInstance().getCommand("tpaccept").setExecutor(this);
		ESSENTIALS.getInstance().getCommand("tpdeny").setExecutor(this);
	}

	/**
	 * Maps a player name to the millisecond time of that player's last sent request; it is written
	 * only after a request is actually sent.
	 */
	Map<String, Long> tpaCooldown = new HashMap<String, Long>();

	/**
	 * Maps recipient name to requester name; sendRequest writes entries, and tpaccept, tpdeny and
	 * killRequest remove them.
	 */
	Map<String, String> currentRequest = new HashMap<String, String>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args)
	{
		Player p = null;

		if (sender instanceof Player)
			p = (Player) sender;

		// The command's registered name, not the alias typed, picks the branch, since one executor
		// serves all three commands.
		if (cmd.getName().equalsIgnoreCase("tpa"))
		{
			if (!sender.hasPermission("Essentials.cmd.tpa"))
			{
				Messages.NOPERMISSION(sender, "Essentials.cmd.tpa");
				return true;
			}

			if (p != null)
			{
				// cooldown in seconds
				int cooldown = 300;

				if (tpaCooldown.containsKey(p.getName()))
				{
					long startTime = tpaCooldown.get(sender.getName()).longValue();
					long curTime = System.currentTimeMillis();
					// Elapsed time in whole seconds by integer division, e.g. 299999 ms becomes
					// 299, which is under 300, so the request is still refused.
					long diff = (curTime - startTime) / 1000;

					if (diff < cooldown)

					{
						p.sendMessage(
								Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Fail.Cooldown")));
						return true;
					}

				}

				if (args.length > 0)
				{
					// This lookup uses getPlayer rather than the getPlayerExact used elsewhere.
					// keepAlive is 1200 ticks, which is 60 seconds at the normal 20 ticks per
					// second.
					final Player target = ESSENTIALS.getInstance().getServer().getPlayer(args[0]);

					// request lifetime in ticks
					final long keepAlive = 1200L;

					if (target == null)
					{
						sender.sendMessage(Messages.FAIL_ONLINE);
						return true;
					}
					
					if(target == p)
					{
						p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Fail.Self")));
						return true;
					}

					// The request is stored before the expiry task is scheduled, so the task later
					// finds it under the recipient's name.
					sendRequest(p, target);

					// The expiry task removes the recipient's request only while it is still this
					// sender's, not a newer one sent after this one.
					ESSENTIALS.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(ESSENTIALS.getInstance(), new Runnable() {
						public void run()
						{
							if (sender.getName().equals(currentRequest.get(target.getName())))
								killRequest(target.getName());
						}
					}, keepAlive);

					// The cooldown starts only here, so refused attempts (no name, offline target,
					// self) do not start it.
					tpaCooldown.put(p.getName(), Long.valueOf(System.currentTimeMillis()));
				}
				else
				{
					p.sendMessage(Messages.FAIL_SYNTAX + "/tpa <Player>");
				}

				return true;
			}
			else
			{
				sender.sendMessage(Messages.FAIL_CONSOLE);
				// Returning false makes Bukkit also show the command's usage text from the plugin
				// description, as the other false returns below do.
				return false;
			}
		}

		if (cmd.getName().equalsIgnoreCase("tpaccept"))
		{
			if (!sender.hasPermission("Essentials.cmd.tpaccept"))
			{
				Messages.NOPERMISSION(sender, "Essentials.cmd.tpaccept");
				return true;
			}
			if (p != null)
			{
				if (currentRequest.containsKey(p.getName()))
				{
					// Looks up the requester by the stored name. The entry is removed right after,
					// before the online check, so a request from a player who has since left is
					// still used up.
					Player heIsGoingOutOnADate = ESSENTIALS.getInstance().getServer().getPlayerExact(currentRequest.get(p.getName()));
					currentRequest.remove(p.getName());

					if (heIsGoingOutOnADate != null)
					{
						// The requester moves to the accepting player, not the other way round,
						// and both players get the same success text.
						heIsGoingOutOnADate.teleport(p);
						p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPACCEPT.Success")));
						heIsGoingOutOnADate.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPACCEPT.Success")));
						return true;
					}
					else
					{
						sender.sendMessage(Messages.FAIL_ONLINE);
						return false;
					}

				}
				else
				{
					sender.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPACCEPT.Fail.None")));
					return false;
				}

			}
			else
			{
				sender.sendMessage(Messages.FAIL_CONSOLE);
				return false;
			}
		}

		if (cmd.getName().equalsIgnoreCase("tpdeny"))
		{
			if (!sender.hasPermission("Essentials.cmd.tpdeny"))
			{
				Messages.NOPERMISSION(sender, "Essentials.cmd.tpdeny");
				return true;
			}
			
			if (p != null)
			{
				if (currentRequest.containsKey(p.getName()))
				{
					// As with tpaccept, the entry is removed whether or not the requester is still
					// online; if they are gone, nobody is told and true is returned.
					Player poorRejectedGuy = ESSENTIALS.getInstance().getServer().getPlayerExact(currentRequest.get(p.getName()));
					currentRequest.remove(p.getName());

					if (poorRejectedGuy != null)
					{
						poorRejectedGuy.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPDENY.Message.Target").replace("%player%", p.getName())));
						p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPDENY.Message.Player").replace("%target%", poorRejectedGuy.getName())));
						return true;
					}
					return true;

				}
				else
					sender.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPDENY.Fail.None")));
				return false;

			}
			else
			{
				sender.sendMessage(Messages.FAIL_CONSOLE);
				return false;
			}
		}
		return false;
	}

	/**
	 * Clears the pending request held by the named recipient and tells the requester, if still
	 * online, that it timed out. Returns true if an entry was removed, and false if there was
	 * none, e.g. because it was already accepted or denied.
	 */
	public boolean killRequest(String key)
	{
		if (currentRequest.containsKey(key))
		{
			Player loser = ESSENTIALS.getInstance().getServer().getPlayerExact(currentRequest.get(key));
			if (loser != null)
			{
				loser.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Fail.Timeout")));
			}
			currentRequest.remove(key);
			return true;

		}
		else
			return false;

	}

	/**
	 * Sends the requester one confirmation naming the recipient, and sends the recipient three
	 * configured lines, the first naming the requester. It then stores the pending entry,
	 * overwriting any older request to the same recipient.
	 */
	public void sendRequest(Player sender, Player recipient)
	{
		sender.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Success.0").replace("%target%", recipient.getName())));
		recipient.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Success.1").replace("%player%", sender.getName())));

		recipient.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Success.2")));

		recipient.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Success.3")));

		currentRequest.put(recipient.getName(), sender.getName());
	}

}
