/*
 * Toggles whether the sender or a named online player may fly, through the fly command. Each call
 * flips the current allow-flight flag, so running it twice restores the first state; there is no
 * explicit on or off argument. The self form needs the base node and a player sender. The
 * other-player form needs the others node, also works from the console, and sends a message to
 * both sides.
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

import static at.Dorberen.Essentials.Application.Messages.FAIL_CONSOLE;
import static at.Dorberen.Essentials.Application.Messages.FAIL_ONLINE;
import static at.Dorberen.Essentials.Application.Messages.FAIL_SYNTAX;
import static at.Dorberen.Essentials.Application.Messages.PREFIX;

@SuppressWarnings("ConstantConditions")
public class Command_fly implements CommandExecutor {
    public Command_fly(){
        ESSENTIALS.getInstance().getCommand("fly").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (args.length == 0){
            // Checked before the sender type, so a console without the node sees the permission
            // message instead of FAIL_CONSOLE.
            if (!cs.hasPermission("Essentials.cmd.fly")){Messages.NOPERMISSION(cs, "Essentials.cmd.fly"); return true;}
            if(cs instanceof Player){
                Player p = (Player) cs;
                // Turning allow-flight off while the player is in the air also ends their flight,
                // since Bukkit's setAllowFlight(false) clears the flying state.
                if (p.getAllowFlight()){
                    p.setAllowFlight(false);
                    p.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("FLY.Player.Disable")));
                }else {
                    p.setAllowFlight(true);
                    p.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("FLY.Player.Enable")));
                }
            }else {
                cs.sendMessage(FAIL_CONSOLE);
            }
        }else if (args.length == 1){
            if (!cs.hasPermission("Essentials.cmd.fly.others")){Messages.NOPERMISSION(cs, "Essentials.cmd.fly.others"); return true;}
            // Looked up by exact name; for example, "/fly Steve" flips Steve's flag and tells both
            // the sender and Steve, while an offline name gets FAIL_ONLINE.
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target != null){
                if (target.getAllowFlight()){
                    target.setAllowFlight(false);
                    // The sender's message fills %target% and the target's message fills %player%,
                    // each from its own template key.
                    cs.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("FLY.Target.Disable.Player").replace("%target%", target.getName())));
                    target.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("FLY.Target.Disable.Target").replace("%player%", cs.getName())));
                }else {
                    target.setAllowFlight(true);
                    cs.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("FLY.Target.Enable.Player").replace("%target%", target.getName())));
                    target.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("FLY.Target.Enable.Target").replace("%player%", cs.getName())));
                }
            }else{
                cs.sendMessage(FAIL_ONLINE);
            }
        }else {
            cs.sendMessage(FAIL_SYNTAX + "/fly [Player]");
        }
        return true;
    }
}
