/*
 * Reports the online player count against the server's maximum to any sender, console included,
 * once the permission check passes.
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

public class LIST implements CommandExecutor {

    /**
     * Binds this instance as executor of the list command when constructed.
     */
    public LIST() {
        ESSENTIALS.getInstance().getCommand("list").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.list")) {
            Messages.NOPERMISSION(cs, "Essentials.cmd.list"); return true;
        }
        // Both counts become text by appending "" and fill %online% and %max_online% before &
        // color codes are translated; with 3 of 20 slots used the template gets "3" and "20".
        cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("LIST.Success").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%max_online%", Bukkit.getMaxPlayers() + "")));
        return true;
    }

}
