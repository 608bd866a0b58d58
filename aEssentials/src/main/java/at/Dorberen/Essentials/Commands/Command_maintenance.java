/*
 * Turns maintenance mode on or off and edits its whitelist through /maintenance, reading and
 * changing that state only through EMethods. After the permission check, the argument count picks
 * the branch. One argument toggles the mode through setWhitelist, and isMaintenanceActive lets
 * each change happen only from the opposite state. Three arguments of the form whitelist add or
 * remove resolve a player among the server's known offline players and change the whitelist by
 * that player's UUID. Every path returns true, so Bukkit never prints the command's own usage
 * text.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.EMethods;
import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_maintenance implements CommandExecutor {


    public Command_maintenance() {
        ESSENTIALS.getInstance().getCommand("maintenance").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.maintenance")) {
            Messages.NOPERMISSION(cs, "Essentials.cmd.maintenance");
            return true;
        }
        // Counts from 1 to 3 pass this check; a count of 2 matches neither branch below and ends
        // with no reply.
        if (args.length < 1 || args.length > 3) {
            cs.sendMessage(Messages.FAIL_SYNTAX + "/maintenance <on/off/whitelist> [add/remove] [Player]");
            return true;
        }
        if (args.length == 1) {
            // A single argument other than on or off, including whitelist on its own, gets no
            // reply.
            if (args[0].equalsIgnoreCase("on")) {
                if (EMethods.isMaintenanceActive()) {
                    cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Enable.Fail")));
                    return true;
                }
                // Both on and off go through setWhitelist: on is refused while maintenance is
                // already active, and off is refused while it is not.
                EMethods.setWhitelist(true);
                cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Enable.Success")));
            } else if (args[0].equalsIgnoreCase("off")) {
                if (EMethods.isMaintenanceActive()) {
                    EMethods.setWhitelist(false);
                    cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Disable.Success")));
                    return true;
                }
                cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Disable.Fail")));
            }
        } else if (args.length == 3) {
            // With three arguments, anything other than whitelist add or whitelist remove gets the
            // usage line.
            if (args[0].equalsIgnoreCase("whitelist")) {
                if (args[1].equalsIgnoreCase("add")) {
                    OfflinePlayer target = null;
                    // Scans every offline player the server knows, matching names regardless of
                    // case; a null name never matches, and if several names match, the last one in
                    // iteration order is kept. A player who has never joined is not in the list
                    // and gets OVERALL.Fail.NonExist.
                    for (OfflinePlayer op : Bukkit.getOfflinePlayers())
                        if (args[2].equalsIgnoreCase(op.getName()))
                            target = op;
                    if (target == null) {
                        cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OVERALL.Fail.NonExist")));
                        return true;
                    }
                    // Membership is checked by UUID, and a player already listed gets
                    // MAINTENANCE.Add.Fail instead of being added again.
                    if (!(EMethods.isWhitelisted(target.getUniqueId()))) {
                        EMethods.addToWhitelist(target);
                        cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Add.Success").replace("%player%", target.getName())));
                        return true;
                    }
                    cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Add.Fail").replace("%player%", target.getName())));
                    return true;
                } else if (args[1].equalsIgnoreCase("remove")) {
                    // Uses the same lookup as add, with the same case-insensitive, last-match
                    // rule.
                    OfflinePlayer target = null;
                    for (OfflinePlayer op : Bukkit.getOfflinePlayers())
                        if (args[2].equalsIgnoreCase(op.getName()))
                            target = op;
                    if (target == null) {
                        cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OVERALL.Fail.NonExist")));
                        return true;
                    }
                    // Only a listed player is removed; otherwise MAINTENANCE.Remove.Fail names
                    // them.
                    if (EMethods.isWhitelisted(target.getUniqueId())) {
                        EMethods.removeFromWhitelist(target);
                        cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Remove.Success").replace("%player%", target.getName())));
                        return true;
                    }
                    cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Remove.Fail").replace("%player%", target.getName())));
                    return true;
                } else
                    cs.sendMessage(Messages.FAIL_SYNTAX + "/maintenance <on/off/whitelist> [add/remove] [Player]");
            } else
                cs.sendMessage(Messages.FAIL_SYNTAX + "/maintenance <on/off/whitelist> [add/remove] [Player]");
        }
        return true;
    }
}
