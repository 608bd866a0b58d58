/*
 * Appends one line of lore to the item a player holds in the main hand. The player-only,
 * permission, argument and empty-hand checks each end the command early with a message. Only when
 * all of them pass are the arguments joined, '&' colour codes translated, and the line added below
 * any existing lore and written back to the stack.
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

public class ADDLORE implements CommandExecutor {
	
	public ADDLORE() { 
		ESSENTIALS.getInstance().getCommand("addlore").setExecutor(this);
	} 
	public String name;
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (!(cs instanceof Player)) {
			cs.sendMessage(Messages.FAIL_CONSOLE); return true;
		}
		Player p = (Player) cs;
		if(!(p.hasPermission("Essentials.cmd.addlore"))) {
			Messages.NOPERMISSION(p, "Essentials.cmd.addlore");
			return true;
		}
		if(args.length < 1) {
			p.sendMessage(Messages.FAIL_SYNTAX + "/addlore [Text]");
			return true;
		}
		ItemStack m = p.getInventory().getItemInMainHand();
		if(m.getType() == Material.AIR) {
			p.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("ADDLORE.Fail")));
			return true;
		}
		ItemMeta meta = m.getItemMeta();
		// Each argument is followed by one space, so [&cSharp, Blade] becomes "&cSharp Blade "
		// with a trailing space.
		String line = "";
		for(int i = 0; i<args.length; i++) {
			line = line + args[i]+ " ";
		}
		List<String> lore = meta.getLore();
		// An item without lore returns null here, so a fresh list is started in that case.
		if(lore == null) lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&',line));
		meta.setLore(lore);
		// The edited meta only shows on the item once it is set back on the stack.
		m.setItemMeta(meta);
		p.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&',MessageTemplates.getConfiguration("ADDLORE.Success").replace("%lore%", line)));
		return true;
	}

}
