/*
 * Implements /workbench. It opens a crafting window at the player's position, with no real
 * crafting table needed, and confirms with a configured message; console senders are refused.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WORKBENCH implements CommandExecutor {
    public WORKBENCH(){
        ESSENTIALS.getInstance().getCommand("workbench").setExecutor(this);
    }
    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (cs instanceof Player) {
        Player p = (Player) cs;

            if (!p.hasPermission("Essentials.cmd.workbench")) {
                Messages.NOPERMISSION(cs, "Essentials.cmd.workbench");
                return true;
            }
            // With true as the force argument, Bukkit opens the window even when no workbench
            // block is at that location.
            p.openWorkbench(p.getLocation(), true);
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CRAFTING.WORKBENCH.Success")));
        }else{
            cs.sendMessage(Messages.FAIL_CONSOLE);
        }
        return true;
    }
}
