/*
 * Saves the player's current location as a home in a per-player YAML file under the plugin folder,
 * named by the player's UUID. With no argument it writes the fixed "Home" section, capped by
 * HOME.Default. With one name it writes a section of that name, needs the sethome vip command
 * permission and is capped by HOME.VIP. Both paths load the file, check the cap and refuse a home
 * that exists. They then store the world, exact coordinates, yaw and pitch, raise Home_Anzahl, set
 * Has_Home and save.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_sethome implements CommandExecutor
{

	public Command_sethome()
	{
		ESSENTIALS.getInstance().getCommand("sethome").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		// The permission comes before the sender check, so a console without the node gets the
		// permission message.
		if (!cs.hasPermission("Essentials.cmd.sethome"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.sethome");
			return true;
		}

		if (!(cs instanceof Player))
		{
			cs.sendMessage(Messages.FAIL_CONSOLE);
			return true;
		}
		Player p = (Player) cs;

		// More than one argument matches neither branch and ends without any reply.
		if (args.length == 0)
		{

			// The file is read fresh on every call; a missing file loads as empty, so Home_Anzahl
			// reads 0.
			File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//players//"
					+ p.getUniqueId().toString() + ".yml");
			FileConfiguration config = YamlConfiguration.loadConfiguration(file);

			// Example: with HOME.Default at 1 and Home_Anzahl at 1, a player lacking both the
			// sethome vip and sethome.* nodes is refused. These nodes differ from the
			// Essentials.cmd.* ones. The cap runs before the exists check, so such a player sees
			// Enough_Homes even when "Home" is already set.
			if (config.getInt("Home_Anzahl") >= ESSENTIALS.getInstance().getConfig().getInt("HOME.Default")
					&& !p.hasPermission("Essentials.sethome.vip") && !p.hasPermission("Essentials.sethome.*"))
			{

				p.sendMessage(Messages.PREFIX
						+ ChatColor.translateAlternateColorCodes('&',
								MessageTemplates.getConfiguration("HOME.SETHOME.Fail.Enough_Homes").replace("%homes%",
										config.getInt("Home_Anzahl") + "")));
				return true;
			}

			if (config.contains("Home.world"))
			{
				p.sendMessage(Messages.PREFIX
						+ ChatColor.translateAlternateColorCodes('&',
								MessageTemplates.getConfiguration("HOME.SETHOME.Fail.Already_Set").replace("%home%",
										"Home")));
				return true;
			}

			Location loc = p.getLocation();

			config.set("Has_Home", true);
			// The counter only rises for a new home, because an existing one returned above; if
			// save throws, the in-memory change is lost with the loaded config.
			config.set("Home_Anzahl", config.getInt("Home_Anzahl") + 1);
			config.set("Home.world", loc.getWorld().getName());
			config.set("Home.X", loc.getX());
			config.set("Home.Y", loc.getY());
			config.set("Home.Z", loc.getZ());
			config.set("Home.Yaw", loc.getYaw());
			config.set("Home.Pitch", loc.getPitch());

			// If saving fails, the error is printed and the player gets no reply.
			try
			{
				config.save(file);
				p.sendMessage(Messages.PREFIX
						+ ChatColor.translateAlternateColorCodes('&',
								MessageTemplates.getConfiguration("HOME.SETHOME.Success").replace("%home%", "Home")));
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		} else if (args.length == 1)
		{
			if (!cs.hasPermission("Essentials.cmd.sethome.vip"))
			{
				Messages.NOPERMISSION(cs, "Essentials.cmd.sethome.vip");
				return true;
			}

			File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//players//"
					+ p.getUniqueId().toString() + ".yml");
			FileConfiguration config = YamlConfiguration.loadConfiguration(file);

			// Limit read from "HOME.VIP"; only the * permission skips it.
			if (config.getInt("Home_Anzahl") >= ESSENTIALS.getInstance().getConfig().getInt("HOME.VIP")
					&& !p.hasPermission("Essentials.sethome.*"))
			{

				p.sendMessage(Messages.PREFIX
						+ ChatColor.translateAlternateColorCodes('&',
								MessageTemplates.getConfiguration("HOME.SETHOME.Fail.Enough_Homes").replace("%homes%",
										config.getInt("Home_Anzahl") + "")));
				return true;
			}

			// The name is used straight as a YAML path, so a name containing '.' makes nested
			// keys; the counter and flag keys are taken names.
			if (config.contains(args[0] + ".world") || args[0].equals("Has_Home") || args[0].equals("Home_Anzahl"))
			{
				p.sendMessage(Messages.PREFIX
						+ ChatColor.translateAlternateColorCodes('&',
								MessageTemplates.getConfiguration("HOME.SETHOME.Fail.Already_Set").replace("%home%",
										args[0])));
				return true;
			}

			Location loc = p.getLocation();

			config.set("Has_Home", true);
			config.set("Home_Anzahl", config.getInt("Home_Anzahl") + 1);
			// "/sethome base" writes base.world, base.X and so on at the top level of the same
			// file, beside Home_Anzahl and Has_Home.
			config.set(args[0] + ".world", loc.getWorld().getName());
			config.set(args[0] + ".X", loc.getX());
			config.set(args[0] + ".Y", loc.getY());
			config.set(args[0] + ".Z", loc.getZ());
			config.set(args[0] + ".Yaw", loc.getYaw());
			config.set(args[0] + ".Pitch", loc.getPitch());

			try
			{
				config.save(file);
				p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&',
						MessageTemplates.getConfiguration("HOME.SETHOME.Success").replace("%home%", args[0])));
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return true;
	}
}
