/*
 * Shows or changes a player's money through PointManager, keyed by player name. Senders without
 * aEssentials.cmd.cash, and permitted senders giving no arguments, see their own balance through
 * the Message_Cash template. Permitted senders may add, remove or set an amount for an online
 * player. Each branch repeats the same lookup and integer parse before calling the matching
 * PointManager method, and any other argument count or first word gets the syntax hint.
 */
package at.Dorberen.aEssentials.Commands;

import at.Dorberen.aEssentials.Main;
import at.Dorberen.aEssentials.Messages;
import at.Dorberen.aEssentials.Stuff.PointManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_cash implements CommandExecutor {
	
	public CMD_cash() {
		Main.getInstance().getCommand("cash").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		
		File file = new File("plugins//aEssentials//messages.yml");
    	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(cs.hasPermission("aEssentials.cmd.cash") == false) {
			String msg = cfg.getString("Message_Cash");
			// The balance is looked up by the sender's name, console included, and appending an
			// empty string turns the number into text for the placeholder.
			msg = msg.replace("%money%", PointManager.getMoney(cs.getName()) + "");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		} else {
			if(args.length == 0) {
				String msg = cfg.getString("Message_Cash");
				msg = msg.replace("%money%", PointManager.getMoney(cs.getName()) + "");
				cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				return true;
			}
			
			// One or two arguments land here, as do four or more.
			if(args.length != 3) {
				cs.sendMessage(Messages.FAIL_SYNTAX + "/cash <add|remove|set> <Player> <Amount>");
				return true;
			}
			
			// The target must be online, since the name is taken from the online player; money is
			// stored in that player's UUID-named file.
			if(args[0].equalsIgnoreCase("add")) {
				// The lookup matches the whole name, not a prefix.
				Player target = Bukkit.getPlayerExact(args[1]);
				if(target == null) {
					cs.sendMessage("§cError §8» §7The Player §e" + args[1] +" §7is Offline!");
					return true;
				}
				Integer amount;
				try {
					// Signed whole numbers such as -5 or +5 parse, while decimals like 2.5 or
					// values beyond int range get the syntax hint.
					amount = Integer.valueOf(args[2]);
				} catch (NumberFormatException e) {
					cs.sendMessage(Messages.FAIL_SYNTAX + "/cash <add|remove|set> <Player> <Amount>");
					return true;
				}
				
				// The online player's own name is passed, so the stored key keeps its exact
				// spelling even if the sender typed it in another case.
				PointManager.addMoney(target.getName(), amount);
				cs.sendMessage("§aThe player §6" + target.getName() + " §awas added §6$" + amount + " §ato his account.");
			} else
			if(args[0].equalsIgnoreCase("remove")) {
				Player target = Bukkit.getPlayerExact(args[1]);
				if(target == null) {
					cs.sendMessage("§cError §8» §7The Player §e" + args[1] +" §7is Offline!");
					return true;
				}
				Integer amount;
				try {
					amount = Integer.valueOf(args[2]);
				} catch (NumberFormatException e) {
					cs.sendMessage(Messages.FAIL_SYNTAX + "/cash <add|remove|set> <Player> <Amount>");
					return true;
				}
				
				// The parsed amount goes to PointManager unchanged; this handler adds no check
				// against the current balance.
				PointManager.removeMoney(target.getName(), amount);
				cs.sendMessage("§aThe player §6" + target.getName() + " §awas removed §6$" + amount + " §afrom his account.");
			} else
			if(args[0].equalsIgnoreCase("set")) {
				Player target = Bukkit.getPlayerExact(args[1]);
				if(target == null) {
					cs.sendMessage("§cError §8» §7The Player §e" + args[1] +" §7is Offline!");
					return true;
				}
				Integer amount;
				try {
					amount = Integer.valueOf(args[2]);
				} catch (NumberFormatException e) {
					cs.sendMessage(Messages.FAIL_SYNTAX + "/cash <add|remove|set> <Player> <Amount>");
					return true;
				}
				
				// Replaces the balance with the given amount, e.g. set Steve 50 stores 50 whatever
				// the earlier value.
				PointManager.setMoney(target.getName(), amount);
				cs.sendMessage("§aThe player §6" + target.getName() + " §awas set §6$" + amount + " §ato his account.");
			} else {
				// An unknown action word such as /cash give Steve 5 ends here without changing
				// anything.
				cs.sendMessage(Messages.FAIL_SYNTAX + "/cash <add|remove|set> <Player> <Amount>"); 
			}
		}
	
		return true;
	}

}
