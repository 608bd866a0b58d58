/*
 * Toggles a server-wide mute flag from the /globalmute command and announces each change to
 * everyone. The constructor binds the command to this executor and registers the object as an
 * event listener. onCommand checks the permission and requires exactly one argument. It then flips
 * the static gmute flag only when the state actually changes: a change is broadcast with the
 * sender's name, and a repeat request is answered only to the sender.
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
import org.bukkit.event.Listener;

public class Command_globalmute implements CommandExecutor, Listener {

    public Command_globalmute() {
        ESSENTIALS.getInstance().getCommand("globalmute").setExecutor(this);
        ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
    }

    /**
     * Static, so there is one value for the whole plugin rather than one per instance; it starts
     * false on each load.
     */
    public static boolean gmute = false;

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.globalmute")) {
            Messages.NOPERMISSION(cs, "Essentials.cmd.globalmute");
            return true;
        }
        if (args.length != 1) {
            cs.sendMessage(Messages.FAIL_SYNTAX + "/globalmute <on/off>");
            return true;
        }
        // Any argument other than on or off, in any letter case, matches neither branch and ends
        // with no reply.
        if (args[0].equalsIgnoreCase("on")) {
            if (!gmute) {
                gmute = true;
                // Goes to all online players, with %player% set to whatever getName returns for
                // the sender, console included.
                Bukkit.broadcastMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GLOBALMUTE.Enable.Success").replace("%player%", cs.getName())));
            } else
                cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GLOBALMUTE.Enable.Fail")));
        } else if (args[0].equalsIgnoreCase("off")) {
            if (gmute) {
                gmute = false;
                Bukkit.broadcastMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GLOBALMUTE.Disable.Success").replace("%player%", cs.getName())));
            } else
                cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GLOBALMUTE.Disable.Fail")));
        }
        return true;
    }
}
