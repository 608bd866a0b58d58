/*
 * Restores food level and health to 20 through /heal, either for the sender or for a named online
 * player. With no arguments it needs Essentials.cmd.heal and a player sender. With one argument it
 * needs Essentials.cmd.heal.others, finds the target by exact name, and messages both the sender
 * and the target. Any other argument count prints the usage line.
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

public class Command_heal implements CommandExecutor {

    public Command_heal() {
        ESSENTIALS.getInstance().getCommand("heal").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (args.length == 0) {
            if (!cs.hasPermission("Essentials.cmd.heal")) {
                Messages.NOPERMISSION(cs, "Essentials.cmd.heal");
                return true;
            }
            // The permission is checked first, so a permitted console still reaches FAIL_CONSOLE
            // here.
            if (cs instanceof Player) {
                Player p = (Player) cs;
                // 20 is the game's maximum food level; health is set to the fixed value 20, not
                // read from the player's maximum.
                p.setFoodLevel(20);
                p.setHealth(20D);
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SATURATION.HEAL.Success.Own")));
            } else
                cs.sendMessage(Messages.FAIL_CONSOLE);
        } else if (args.length == 1) {
            // This permission is checked on its own, so a sender can heal others without holding
            // the plain heal permission.
            if (!cs.hasPermission("Essentials.cmd.heal.others")) {
                Messages.NOPERMISSION(cs, "Essentials.cmd.heal.others");
                return true;
            }
            // Needs a player's full name, not a prefix; an offline or unknown name gives
            // FAIL_ONLINE.
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target != null) {
                target.setFoodLevel(20);
                target.setHealth(20D);
                cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SATURATION.HEAL.Success.Player").replace("%target%", target.getName())));
                // The target learns who healed them through %player%; a player who names
                // themselves receives both messages.
                target.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SATURATION.HEAL.Success.Target").replace("%player%", cs.getName())));
            } else
                cs.sendMessage(Messages.FAIL_ONLINE);
        } else {
            cs.sendMessage(Messages.FAIL_SYNTAX + "/heal [Player]");
        }
        return true;
    }
}
