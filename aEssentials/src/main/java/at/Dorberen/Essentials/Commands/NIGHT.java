/*
 * Sets a world's time to 13000, either in the sender's current world or in one named in the
 * argument. The named form also works from the console and needs the extra others permission on
 * top of the base one.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NIGHT implements CommandExecutor {

    /**
     * Binds this instance as executor of the night command when constructed.
     */
    public NIGHT() {
        ESSENTIALS.getInstance().getCommand("night").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.night")) {
            Messages.NOPERMISSION(cs, "Essentials.cmd.night"); return true;
        }
        if (args.length == 0) {
            if (cs instanceof Player) {
                Player p = (Player) cs;
                // Looks the world up again by the name of the player's own world and sets its time
                // there.
                Bukkit.getWorld(p.getWorld().getName()).setTime(13000);
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TIME.NIGHT.Success").replace("%world%", p.getWorld().getName())));
            } else {
                cs.sendMessage(Messages.FAIL_CONSOLE);
            }
        } else if (args.length == 1) {
            // Reached only after the base permission passed, so naming a world requires both
            // permissions.
            if (!cs.hasPermission("Essentials.cmd.night.others")) {
                Messages.NOPERMISSION(cs, "Essentials.cmd.night.others"); return true;
            }
            World w = Bukkit.getWorld(args[0]);
            // An unknown world name is put into the TIME.Fail.World template through %world%.
            if (w == null) {
                cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TIME.Fail.World").replace("%world%", args[0]))); return true;
            }
            Bukkit.getWorld(w.getName()).setTime(13000);
            cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TIME.NIGHT.Success").replace("%world%", w.getName())));
        }
        return true;
    }

}
