/*
 * Handles two teleport forms. One name moves the sending player to that player; two names move the
 * first named player to the second. The one-name form needs a player sender and the base
 * permission. The two-name form needs only the "others" permission, so the console can use it.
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

public class TP implements CommandExecutor {

    public TP() {
        ESSENTIALS.getInstance().getCommand("tp").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {

        if (args.length == 0) {
            cs.sendMessage(Messages.FAIL_SYNTAX + "/tp <Player> [Player]");
            return true;
        }

        if (args.length == 1) {
            // The sender type is checked before the permission, so a console giving one name
            // always gets the console message.
            if (cs instanceof Player) {
                Player p = (Player) cs;
                if (!cs.hasPermission("Essentials.cmd.tp")) {
                    at.Dorberen.Essentials.Application.Messages.NOPERMISSION(cs, "Essentials.cmd.tp");
                    return true;
                }
                Player target = Bukkit.getPlayerExact(args[0]);
                if (target != null) {
                    p.teleport(target.getLocation());
                    p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("TELEPORT.TP.Success.Message").replace("%target%", target.getName())));
                } else {
                    cs.sendMessage(Messages.FAIL_ONLINE);
                }

            } else {
                cs.sendMessage(Messages.FAIL_CONSOLE);
            }
        } else if (args.length == 2) {
            if (!cs.hasPermission("Essentials.cmd.tp.others")) {
                at.Dorberen.Essentials.Application.Messages.NOPERMISSION(cs, "Essentials.cmd.tp.others");
                return true;
            }
            Player target = Bukkit.getPlayerExact(args[0]);
            Player targett = Bukkit.getPlayerExact(args[1]);
            // Both names must be online. Giving the same name twice passes this check and
            // teleports that player onto their own position.
            if (target == null || targett == null) {
                cs.sendMessage(Messages.FAIL_ONLINE);
                return true;
            }

            target.teleport(targett.getLocation());
            cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TP.Success.Player").replace("%target%", target.getName()).replace("%target2%", targett.getName())));
        } else {
            cs.sendMessage(Messages.FAIL_SYNTAX + "/tp <Player> [Player]");
        }


        return true;
    }
}
