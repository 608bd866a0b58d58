/*
 * Gives every online player the same item stack, chosen by numeric item id and amount, then
 * announces the gift to the whole server. The permission and the argument count are checked first.
 * Both arguments must then pass the integer check, otherwise only the sender is told.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Stuff.MathUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import static at.Dorberen.Essentials.Application.Messages.FAIL_SYNTAX;
import static at.Dorberen.Essentials.Application.Messages.PREFIX;

public class Command_giveall implements CommandExecutor {

    @SuppressWarnings("ConstantConditions")
    public Command_giveall(){
        ESSENTIALS.getInstance().getCommand("giveall").setExecutor(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.giveall")){Messages.NOPERMISSION(cs, "Essentials.cmd.giveall"); return true;}
        // Exactly two arguments are needed; for example, "/giveall 1 32" passes on to the integer
        // checks.
        if (args.length != 2){cs.sendMessage(FAIL_SYNTAX + "/giveall <Item ID> <Anzahl>"); return true;}

        if (MathUtils.isInteger(args[0]) && MathUtils.isInteger(args[1])){
            int id = Integer.valueOf(args[0]);
            int amount = Integer.valueOf(args[1]);
            // Each player gets a copy, because addItem uses up the amount of the stack it is given.
            // For example, "/giveall <id> 64" adds 64 per player.
            ItemStack item = new ItemStack(id, amount);
            for (Player all : Bukkit.getOnlinePlayers()){
                // addItem first tops up partial stacks and hands back whatever does not fit; that
                // return value is not used here, so a player with a full inventory receives less.
                all.getInventory().addItem(item.clone());
            }
            // The broadcast is sent once, after the loop, and names the item by its Material enum
            // constant rather than a display name.
            Bukkit.broadcastMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                    MessageTemplates.getConfiguration("GIVEALL.Message").replace("%amount%", amount+"")
                    .replace("%item%", item.getType().name()).replace("%player%", cs.getName())));
            return true;
        }else {
            cs.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GIVEALL.Fail.Integer")));
            return true;
        }
    }
}
