/*
 * Lets a player open their own ender chest, or with a second permission node another online
 * player's, through the enderchest command. The constructor looks up the plugin through
 * ESSENTIALS.getInstance() and binds the new instance as the command's executor, so building the
 * object is what activates the command. onCommand then branches first on whether the sender is a
 * player and then on the argument count.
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

import static at.Dorberen.Essentials.Application.Messages.FAIL_CONSOLE;
import static at.Dorberen.Essentials.Application.Messages.FAIL_ONLINE;
import static at.Dorberen.Essentials.Application.Messages.FAIL_SYNTAX;
import static at.Dorberen.Essentials.Application.Messages.PREFIX;

public class Command_enderchest implements CommandExecutor {
    @SuppressWarnings("ConstantConditions")
    public Command_enderchest(){
        ESSENTIALS.getInstance().getCommand("enderchest").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (cs instanceof Player){
            Player p = (Player) cs;
            if (args.length == 0){
                // Permission is checked only after the sender is known to be a player, so the
                // console gets FAIL_CONSOLE whatever nodes it holds.
                if (!cs.hasPermission("Essentials.cmd.enderchest")){Messages.NOPERMISSION(cs, "Essentials.cmd.enderchest"); return true;}
                p.openInventory(p.getEnderChest());
                p.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("ENDERCHEST.Success.Player")));
            }else if (args.length == 1){
                if (!cs.hasPermission("Essentials.cmd.enderchest.others")){Messages.NOPERMISSION(cs, "Essentials.cmd.enderchest.others"); return true;}
                Player target = Bukkit.getPlayerExact(args[0]);
                if (target == null){cs.sendMessage(FAIL_ONLINE); return true;}
                // Shows the target's ender chest to the sender; unlike feed and fly, the target
                // gets no message.
                p.openInventory(target.getEnderChest());
                p.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                        MessageTemplates.getConfiguration("ENDERCHEST.Success.Target").replace("%target%", target.getName())));
            }else {
                cs.sendMessage(FAIL_SYNTAX + "/enderchest [Player]");
            }
        }else {cs.sendMessage(FAIL_CONSOLE);}
        // Always true, so Bukkit never prints the declared usage text; each wrong form has already
        // sent its own message.
        return true;
    }
}
