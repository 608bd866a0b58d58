/*
 * Fills the food level of the sender or of a named online player through the feed command, with
 * each form behind its own permission node. With no argument only a player sender can be fed. With
 * one argument the console may also feed someone, and both sides get a templated message. Only the
 * food level changes; saturation is left as it is.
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
import org.bukkit.event.Listener;

import static at.Dorberen.Essentials.Application.Messages.FAIL_CONSOLE;
import static at.Dorberen.Essentials.Application.Messages.FAIL_ONLINE;
import static at.Dorberen.Essentials.Application.Messages.FAIL_SYNTAX;
import static at.Dorberen.Essentials.Application.Messages.PREFIX;

@SuppressWarnings("ALL")
public class Command_feed implements CommandExecutor, Listener {
    @SuppressWarnings("ConstantConditions")
    public Command_feed(){
        ESSENTIALS.getInstance().getCommand("feed").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (args.length == 0){
            // Checked before the sender type, so a console without the node sees the permission
            // message rather than FAIL_CONSOLE.
            if (!cs.hasPermission("Essentials.cmd.feed")){Messages.NOPERMISSION(cs, "Essentials.cmd.feed");return true;}
            if (cs instanceof Player){
                Player p = (Player) cs;
                p.setFoodLevel(20);
                p.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SATURATION.FEED.Success.Own")));
            }else {
                cs.sendMessage(FAIL_CONSOLE);
            }
        }else if (args.length == 1){
            if (!cs.hasPermission("Essentials.cmd.feed.others")){Messages.NOPERMISSION(cs, "Essentials.cmd.feed.others"); return true;}
            // getPlayerExact needs the whole name, ignoring case; a partial name such as "Ste" for
            // Steve yields null and leads to FAIL_ONLINE.
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target != null){
                target.setFoodLevel(20);
                cs.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                        MessageTemplates.getConfiguration("SATURATION.FEED.Success.Player").replace("%target%", target.getName())));
                // %player% is filled with the sender's name, so the target learns who fed them; a
                // console sender appears under its own sender name.
                target.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                        MessageTemplates.getConfiguration("SATURATION.FEED.Success.Target").replace("%player%", cs.getName())));
            }else {
                cs.sendMessage(FAIL_ONLINE);
            }
        }else {
            cs.sendMessage(FAIL_SYNTAX + "/feed [Player]");
        }
        return true;
    }
}
