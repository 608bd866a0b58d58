/*
 * Handles /hat for players. After the permission and argument checks, it swaps the item in hand
 * with the helmet slot and confirms with HAT_Message from messages.yml, which is reloaded on each
 * call.
 */
package at.Dorberen.aEssentials.Commands;

import at.Dorberen.aEssentials.Main;
import at.Dorberen.aEssentials.Messages;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Moves the held item into the helmet slot and puts any worn helmet into the hand.
 */
public class CMD_hat implements CommandExecutor {
	
	public CMD_hat() {
		Main.getInstance().getCommand("hat").setExecutor(this);
	}

	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		Player p = (Player) cs;
		
		File file = new File("plugins//aEssentials//messages.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        
        if(!cs.hasPermission("aEssentials.cmd.hat")) {
        	String msg = cfg.getString("NoPermission");
        	cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
        	return true;
        }
        
        // Any argument, e.g. "/hat x", gets the syntax reply and leaves the inventory untouched.
        if(args.length != 0) {
	        p.sendMessage(Messages.FAIL_SYNTAX + "/hat");
	        return true;
        }
        // Any helmet already worn is swapped into the hand the hat came from.
        ItemStack helmet = p.getInventory().getHelmet();
        // The old helmet has to be read before this line, because setHelmet overwrites the slot;
        // with an empty hand the helmet slot ends up empty and the old helmet moves to the hand.
        p.getInventory().setHelmet(p.getItemInHand());
        p.getInventory().setItemInHand(helmet);
        
        String msg = cfg.getString("HAT_Message");
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		return true;
	}
}
