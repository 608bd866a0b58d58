/*
 * Opens a named online player's inventory for the sending player through /invsee. Only player
 * senders pass the first check. They then need Essentials.cmd.invsee, exactly one argument, and a
 * target found by exact name; each failure sends its own message and stops.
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

public class Command_invsee implements CommandExecutor {

    public Command_invsee() {
        ESSENTIALS.getInstance().getCommand("invsee").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (cs instanceof Player) {
            Player p = (Player) cs;
            if (!p.hasPermission("Essentials.cmd.invsee")) {
                Messages.NOPERMISSION(cs, "Essentials.cmd.invsee");
                return true;
            }
            if (args.length != 1) {
                p.sendMessage(Messages.FAIL_SYNTAX + "/invsee [Player]");
                return true;
            }
            // Needs a full name, not a prefix; a player may name themselves, and an unknown or
            // offline name gives FAIL_ONLINE.
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target == null) {
                p.sendMessage(Messages.FAIL_ONLINE);
                return true;
            }
            // The view shows the target's player inventory itself, and a confirmation naming the
            // target follows.
            p.openInventory(target.getInventory());
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("INVSEE.Success").replace("%target%", target.getName())));
        } else
            cs.sendMessage(Messages.FAIL_CONSOLE);
        return true;
    }
}
