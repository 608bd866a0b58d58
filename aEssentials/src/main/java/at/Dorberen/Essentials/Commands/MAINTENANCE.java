/*
 * Switches a maintenance mode on or off and edits the whitelist that goes with it. Arguments are
 * dispatched by count: one word toggles the mode through EMethods, three words add or remove a
 * player by name, and any count outside one to three gets the syntax reply. The mode is read
 * through isMaintenanceActive and written through setWhitelist. Every other reply is a configured
 * template with the prefix and & color codes translated.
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

public class MAINTENANCE implements CommandExecutor {

    /**
     * Binds this instance as executor of the maintenance command when constructed.
     */
    public MAINTENANCE() {
        ESSENTIALS.getInstance().getCommand("maintenance").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.maintenance")) {
            Messages.NOPERMISSION(cs, "Essentials.cmd.maintenance"); return true;
        }
        // Accepts one to three arguments; the nested checks below only act on one or three.
        if (args.length >= 1 && args.length <= 3) {
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("on")) {
                    // Turning on when already active replies with the Enable.Fail template and
                    // changes nothing.
                    if (EMethods.isMaintenanceActive()) {
                        cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Enable.Fail"))); return true;
                    }
                    EMethods.setWhitelist(true);
                    cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Enable.Success")));
                } else if (args[0].equalsIgnoreCase("off")) {
                    // Turning off is only done when maintenance is active; otherwise the
                    // Disable.Fail template is sent.
                    if (EMethods.isMaintenanceActive()) {
                        EMethods.setWhitelist(false);
                        cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Disable.Success"))); return true;
                    } else {
                        cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Disable.Fail")));
                    }
                }
            } else if (args.length == 3) {
                // Three-word form: the word whitelist, then add or remove, then a player name.
                if (args[0].equalsIgnoreCase("whitelist")) {
                    if (args[1].equalsIgnoreCase("add")) {
                        OfflinePlayer target = null;
                        // Scans every player the server knows, online or not, comparing names
                        // case-insensitively; if several match, the last one found wins. A player
                        // with no stored name never matches, since equalsIgnoreCase(null) is
                        // false.
                        for (OfflinePlayer op : Bukkit.getOfflinePlayers()) {
                            if (args[2].equalsIgnoreCase(op.getName())) {
                                target = op;
                            }
                        }
                        if (target == null) {
                            cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OVERALL.Fail.NonExist"))); return true;
                        }
                        // Membership is checked by UUID, so a player already on the list gets
                        // Add.Fail instead of a second entry.
                        if (EMethods.isWhitelisted(target.getUniqueId())) {
                            cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Add.Fail").replace("%player%", target.getName()))); return true;
                        }
                        EMethods.addToWhitelist(target);
                        cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Add.Success").replace("%player%", target.getName()))); return true;
                    } else if (args[1].equalsIgnoreCase("remove")) {
                        OfflinePlayer target = null;
                        for (OfflinePlayer op : Bukkit.getOfflinePlayers()) {
                            if (args[2].equalsIgnoreCase(op.getName())) {
                                target = op;
                            }
                        }
                        if (target == null) {
                            cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OVERALL.Fail.NonExist"))); return true;
                        }
                        // Removing a player who is not whitelisted replies with Remove.Fail and
                        // leaves the list unchanged.
                        if (!EMethods.isWhitelisted(target.getUniqueId())) {
                            cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Remove.Fail").replace("%player%", target.getName()))); return true;
                        }
                        EMethods.removeFromWhitelist(target);
                        cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("MAINTENANCE.Remove.Success").replace("%player%", target.getName()))); return true;
                    } else {
                        cs.sendMessage(Messages.FAIL_SYNTAX + "/maintenance <on/off/whitelist> [add/remove] [Player]");
                    }
                } else {
                    cs.sendMessage(Messages.FAIL_SYNTAX + "/maintenance <on/off/whitelist> [add/remove] [Player]");
                }
            }
        } else {
            cs.sendMessage(Messages.FAIL_SYNTAX + "/maintenance <on/off/whitelist> [add/remove] [Player]");
        }
        return true;
    }

}
