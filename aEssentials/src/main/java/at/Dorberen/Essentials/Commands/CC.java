/*
 * Clears chat for every online player except those holding a bypass permission, then tells the
 * whole server who cleared it.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CC implements CommandExecutor {
	
	  public CC() {
		  ESSENTIALS.getInstance().getCommand("cc").setExecutor(this);
	  }
	  
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if(!cs.hasPermission("Essentials.cmd.cc")) {
			Messages.NOPERMISSION(cs, "Essentials.cmd.cc");
			return true;
		}
		for(Player all : Bukkit.getOnlinePlayers()) {
			// Either the general or the cc-specific bypass node is enough; those players get a
			// notice instead of losing their chat.
			if(all.hasPermission("Essentials.bypass") || all.hasPermission("Essentials.bypass.cc")) {
				all.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CC.Except")));
			}else{
				// A hundred blank lines push earlier messages out of view.
				for(int i = 0; i < 100; i++) {
					all.sendMessage("");
				}
			}
		}
		// cs.getName() fills %player%, so a console sender is named as well.
		Bukkit.broadcastMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&',MessageTemplates.getConfiguration("CC.Cleared").replace("%player%", cs.getName())));
		return true;
	}
}
