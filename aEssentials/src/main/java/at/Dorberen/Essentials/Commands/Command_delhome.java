/*
 * Deletes one named home from the calling player's file plugins/<plugin name>/players/<uuid>.yml.
 * Per home the file holds world, X, Y, Z, Yaw and Pitch keys, beside a Has_Home flag and a
 * Home_Anzahl count. The command lowers the count, clears that home's keys, resets the flag when
 * no homes remain, then saves.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_delhome implements CommandExecutor
{
	
	public Command_delhome()
	{
		ESSENTIALS.getInstance().getCommand("delhome").setExecutor(this);

	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		if(!cs.hasPermission("Essentials.cmd.delhome"))
		{
			Messages.NOPERMISSION(cs, "Essentials.cmd.delhome");
			return true;
		}
		
		if(args.length!=1)
		{
			cs.sendMessage(Messages.FAIL_SYNTAX + "/delhome [Home]");
			return true;
		}
		
		if (!(cs instanceof Player))
		{
			cs.sendMessage(Messages.FAIL_CONSOLE);
			return true;
		}
		Player p = (Player)cs;
		// The file is loaded fresh on every call; a missing file loads as an empty configuration,
		// so Has_Home reads false.
		File file1 = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//players//" + p.getUniqueId().toString() + ".yml");
		FileConfiguration cfg1 = YamlConfiguration.loadConfiguration(file1);
		
		if(cfg1.getBoolean("Has_Home") == false)
		{
			p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.Null")));
			return true;
		}
		
		// A home exists only if its world key is present; the other keys are not checked.
		if(!(cfg1.contains(args[0] + ".world")))
		{
			p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.Fail.NonExist").replace("%home%", args[0])));
			return true;
		}
		
		// The count is lowered before the check below, so a player with one home goes from 1 to 0
		// and Has_Home becomes false.
		cfg1.set("Home_Anzahl", (cfg1.getInt("Home_Anzahl")) -1);
		
		cfg1.set(args[0]+".world", null);
		cfg1.set(args[0]+".X", null);
		cfg1.set(args[0]+".Y", null);
		cfg1.set(args[0]+".Z", null);
		cfg1.set(args[0]+".Yaw", null);
		cfg1.set(args[0]+".Pitch", null);
		
		if(cfg1.getInt("Home_Anzahl") < 1)
		{
			cfg1.set("Has_Home", false);
		}
		
		// Nothing reaches disk until save; if it throws, the stack trace is printed and the player
		// gets no message.
		try 
		{
			cfg1.save(file1);
			p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.DELHOME.Success").replace("%home%", args[0])));
			p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.NewHomes").replace("%homes%", cfg1.getInt("Home_Anzahl") + "")));
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return true;
	}
	
}
