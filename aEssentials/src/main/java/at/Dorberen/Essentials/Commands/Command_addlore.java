/*
 * Appends one line of lore to the item a player holds in their main hand, built from the command
 * arguments with '&' colour codes translated. Only players with the addlore permission may use it,
 * they must give at least one word, and an empty hand gets a configured failure message.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Command_addlore implements CommandExecutor
{
	
	public String name;
	
	public Command_addlore()
	{
		// Binding itself as executor is what activates the command, so one instance must be
		// created when the plugin starts.
		ESSENTIALS.getInstance().getCommand("addlore").setExecutor(this);
	}
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
	{
		if (!(cs instanceof Player))
		{
			cs.sendMessage(Messages.FAIL_CONSOLE);
			return true;
		}
		Player p = (Player) cs;
		
		if(!p.hasPermission("Essentials.cmd.addlore"))
		{
			Messages.NOPERMISSION(p, "Essentials.cmd.addlore");
			return true;
		}
		if(args.length < 1)
		{
			p.sendMessage(Messages.FAIL_SYNTAX + "/addlore [Text]");
			return true;
		}
		
		ItemStack m = p.getInventory().getItemInMainHand();
		
		if(m.getType() == Material.AIR)
		{
			p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("ADDLORE.Fail")));
			return true;
		}
		
		ItemMeta meta = m.getItemMeta();
		// Each word gets a trailing space, so /addlore &aBig Sword yields "&aBig Sword " before
		// colour translation, and the success message shows the untranslated text.
		String line = "";
		for(int i=0;i<args.length;i++)
		{
			line = line + args[i] + " ";
		}
		
		List<String> lore = meta.getLore();
		// Items without lore return null here, so a new list is started before the line is added.
		if(lore == null)
		{
			lore = new ArrayList<>();
		}

		lore.add(ChatColor.translateAlternateColorCodes('&', line));
		meta.setLore(lore);
		
		// The edited meta only takes effect once it is written back to the stack.
		m.setItemMeta(meta);
		
		p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("ADDLORE.Success").replace("%lore%", line)));
		
		return true;
	}
	
}
