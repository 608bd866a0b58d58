/*
 * Reports how many players are online out of the server's maximum through /list. After a
 * permission check, %online% and %max_online% in the LIST.Success template are filled in (for
 * example 5 and 20) and the color codes are translated.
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

public class Command_list implements CommandExecutor {

    public Command_list() {
        ESSENTIALS.getInstance().getCommand("list").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.list")) {
            Messages.NOPERMISSION(cs, "Essentials.cmd.list");
            return true;
        }
        // The counts are read fresh on each call, and the placeholders are replaced before & codes
        // become colors.
        cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("LIST.Success")
                .replace("%online%", Bukkit.getOnlinePlayers().size() + "")
                .replace("%max_online%", Bukkit.getMaxPlayers() + "")));
        return true;
    }
}
