/*
 * Reports the connection latency the server holds for a player, either the sender's own or another
 * online player's. The value comes from the server's internal player handle, reached by casting to
 * the CraftPlayer class of the v1_12_R1 server build, so this class depends on that
 * implementation.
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
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PING implements CommandExecutor {

    /**
     * Binds this instance as executor of the ping command when constructed.
     */
    public PING() {
        ESSENTIALS.getInstance().getCommand("ping").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.ping")) {
            Messages.NOPERMISSION(cs, "Essentials.cmd.ping"); return true;
        }
        if (args.length == 0) {
            if (cs instanceof Player) {
                Player p = (Player) cs;
                // Reads the ping field of the internal handle, which then fills %ms% in the
                // template.
                int ping = ((CraftPlayer) p).getHandle().ping;
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("PING.Success.Player").replace("%ms%", ping + "")));
            } else {
                cs.sendMessage(Messages.FAIL_CONSOLE);
            }
        } else if (args.length == 1) {
            // Asking about another player needs both the base and the others permission, and also
            // works from the console.
            if (!cs.hasPermission("Essentials.cmd.ping.others")) {
                Messages.NOPERMISSION(cs, "Essentials.cmd.ping.others"); return true;
            }
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target == null) {
                cs.sendMessage(Messages.FAIL_ONLINE); return true;
            }
            int ping = ((CraftPlayer) target).getHandle().ping;
            cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("PING.Success.Target").replace("%ms%", ping + "").replace("%target%", target.getName())));
        }
        return true;
    }

}
