/*
 * Toggles a spectate mode that hides the sender from every online player and teleports them to a
 * chosen target; "off" shows them again. The static vanish list records who is hidden. It is the
 * only state checked to decide whether turning on or off is allowed.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Stuff.ActionBar;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SPEC implements CommandExecutor {

    public SPEC() {
        ESSENTIALS.getInstance().getCommand("spec").setExecutor(this);
    }

    /**
     * Public and static, so one list is shared by every instance and other classes can read or
     * change it.
     */
    public static ArrayList<Player> vanish = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (cs instanceof Player) {
            Player p = (Player) cs;

            if (!p.hasPermission("Essentials.cmd.spec")) {
                at.Dorberen.Essentials.Application.Messages.NOPERMISSION(cs, "Essentials.cmd.spec");
                return true;
            }

            if (args.length != 1) {
                p.sendMessage(Messages.FAIL_SYNTAX + "/spec <[Player]/off>");
                return true;
            }
            // Null here means no online player has that exact name. The word "off" is let through
            // despite a null result.
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target == null && !args[0].equalsIgnoreCase("off")) {
                p.sendMessage(Messages.FAIL_ONLINE);
                return true;
            }

            if (target == p) {
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPEC.Fail.Self")));
                return true;
            }

            // "off" is compared case-insensitively and wins over a player name. If a player called
            // Off is online, "/spec Off" turns spectating off instead of following that player.
            if (args[0].equalsIgnoreCase("off")) {
                if (vanish.contains(p)) {
                    // Only showing runs once per online player; the message and list change run
                    // once.
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        all.showPlayer(p);
                    }
                    ActionBar.sendPlayerAnnouncement(p, Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPEC.Off")));
                    vanish.remove(p);
                    return true;
                } else {
                    // A sender who is not spectating gets this reply and the method reaches the
                    // final return.
                    p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPEC.Fail.NotSpectating")));
                }
            } else {
                if (!vanish.contains(p)) {
                    // Only hiding runs once per online player (the sender is hidden from
                    // themselves too); the announcement, list entry and teleport run once.
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        all.hidePlayer(p);
                    }
                    ActionBar.sendPlayerAnnouncement(p, Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPEC.On").replace("%target%", target.getName())));
                    // keep a single entry per spectating player
                    if (!vanish.contains(p)) {
                        vanish.add(p);
                    }
                    // A one-time move to the target's position at this moment; this code does not
                    // follow the target afterwards.
                    p.teleport(target.getLocation());
                    return true;
                } else {
                    p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPEC.Fail.AlreadySpectating")));
                }

            }
        } else {
            cs.sendMessage(Messages.FAIL_CONSOLE);
        }
        return true;
    }
}
