/*
 * Opens a crafting-table window for a player who has the permission, then sends a success message.
 * The console gets a failure message.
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

public class Command_workbench implements CommandExecutor {
    public Command_workbench() {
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
            // With force set to true, the window opens even though no crafting table stands at the
            // player's location.
            p.openWorkbench(p.getLocation(), true);
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CRAFTING.WORKBENCH.Success")));
        } else {
            cs.sendMessage(Messages.FAIL_CONSOLE);
        }
        return true;
    }
}
