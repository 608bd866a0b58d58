/*
 * Stores the sender's block position, yaw and pitch under the given name in one shared warps.yml
 * in the plugin folder and keeps a top-level "size" count of warps. Only players with the
 * permission and exactly one argument get through. The file is loaded, created if absent, updated
 * and saved, and the success template has %warp%, %world%, %x%, %y% and %z% filled in.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_setwarp implements CommandExecutor
{

	public Command_setwarp()
	{
		ESSENTIALS.getInstance().getCommand("setwarp").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		if (!cs.hasPermission("Essentials.cmd.setwarp"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.setwarp");
			return true;
		}

		if (!(cs instanceof Player))
		{
			cs.sendMessage(Messages.FAIL_CONSOLE);
			return true;

		}

		Player p = (Player) cs;

		if (args.length != 1)
		{
			p.sendMessage(Messages.FAIL_SYNTAX + "/setwarp <Warp>");
			return true;
		}

		// Every call rereads the file, so warps written by earlier calls are kept alongside the
		// new one.
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//warps.yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);

		try
		{
			// A failure to create the file is ignored here; the later save reports its own
			// IOException.
			if (!file.exists())
				file.createNewFile();
		} catch (IOException e)
		{
		}

		config.options().copyDefaults(true);

		Location loc = p.getLocation();

		// Setting an existing name overwrites that warp and leaves the count as it is.
		int size = config.getInt("size") + (config.contains(args[0]) ? 0 : 1);
		config.set(args[0] + ".world", loc.getWorld().getName());
		// Warps keep whole block coordinates, while homes keep the exact doubles.
		config.set(args[0] + ".X", loc.getBlockX());
		config.set(args[0] + ".Y", loc.getBlockY());
		config.set(args[0] + ".Z", loc.getBlockZ());
		config.set(args[0] + ".Yaw", loc.getYaw());
		config.set(args[0] + ".Pitch", loc.getPitch());
		config.set("size", size);

		try
		{
			config.save(file);

			p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&',
					MessageTemplates.getConfiguration("WARPS.SETWARP.Success").replace("%warp%", args[0])
							.replace("%world%", loc.getWorld().getName()).replace("%x%", loc.getBlockX() + "")
							.replace("%y%", loc.getBlockY() + "")).replace("%z%", loc.getBlockZ() + ""));

		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return true;
	}
}
