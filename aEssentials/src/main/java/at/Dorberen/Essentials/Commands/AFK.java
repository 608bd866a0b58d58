/*
 * Toggles a player's AFK state and broadcasts each change to the whole server. The state lives in
 * one static list shared by every caller. The public static add and remove methods both update
 * that list and send the matching configured message, with %player% filled in.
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

public class AFK implements CommandExecutor {
	
	public AFK() { 
		ESSENTIALS.getInstance().getCommand("afk").setExecutor(this);
	} 
	
	 /**
	  * Holds the players who are currently AFK; membership alone decides which way the command
	  * toggles.
	  */
	 public static List<Player> afk = new LinkedList<>();
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (!(cs instanceof Player)) {
			cs.sendMessage(Messages.FAIL_CONSOLE); return true;
		}
		Player p = (Player) cs;
		if(!(p.hasPermission("Essentials.cmd.afk"))) {
			Messages.NOPERMISSION(cs, "Essentials.cmd.afk");
			return true;
		}
		
		// Listed players are taken out and all others are added, so repeating /afk flips the state
		// back.
		if(afk.contains(p)) {
			removeAFK(p);
		}else{
			addAFK(p);
		}
		return true;
	}
    public static void addAFK(Player p) {
    	afk.add(p);
    	Bukkit.broadcastMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&',MessageTemplates.getConfiguration("AFK.Yes").replace("%player%", p.getName())));
    }
    
    public static void removeAFK(Player p) {
    	afk.remove(p);
    	Bukkit.broadcastMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&',MessageTemplates.getConfiguration("AFK.No").replace("%player%", p.getName())));
    }
}
