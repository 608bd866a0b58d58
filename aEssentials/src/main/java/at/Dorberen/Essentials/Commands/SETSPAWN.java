/*
 * Saves the player's current position through LocationManager under the key "spawn", the same key
 * the spawn command reads back, then reports the block coordinates. Only players are handled; any
 * other sender gets no reply.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Stuff.LocationManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SETSPAWN implements CommandExecutor {

    public SETSPAWN() {
        ESSENTIALS.getInstance().getCommand("setspawn").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (cs instanceof Player) {
            if (!cs.hasPermission("Essentials.cmd.setspawn")) {
                at.Dorberen.Essentials.Application.Messages.NOPERMISSION(cs, "Essentials.cmd.setspawn");
                return true;
            }
            Player p = (Player) cs;

            // The location is stored before the reply is built. The reply re-reads the live
            // location rounded down to whole blocks, so X 10.7 shows as 10 and X -0.5 as -1.
            LocationManager.setLocation("spawn", p);
            p.sendMessage(at.Dorberen.Essentials.Application.Messages.PREFIX + ChatColor.translateAlternateColorCodes('&',
                    MessageTemplates.getConfiguration("SPAWN.SETSPAWN.Success").replace("%x%", p.getLocation().getBlockX() + "").
                            replace("%y%", p.getLocation().getBlockY() + "").replace("%z%", p.getLocation().getBlockZ() + "")));
        }

        return true;
    }
}
