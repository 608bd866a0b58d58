/*
 * Lets a player open another online player's inventory. The constructor registers the executor,
 * and onCommand runs the checks in order: the sender must be a player, must hold the permission,
 * and must name an online player exactly. It then opens that player's inventory and replies with a
 * configured template.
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

public class INVSEE implements CommandExecutor {

    /**
     * Constructing an instance binds it as executor of the invsee command.
     */
    public INVSEE() {
        ESSENTIALS.getInstance().getCommand("invsee").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (cs instanceof Player) {
            Player p = (Player) cs;
            if (!p.hasPermission("Essentials.cmd.invsee")) {
                Messages.NOPERMISSION(cs, "Essentials.cmd.invsee"); return true;
            }
            if (args.length == 1) {
                // Only an exact, currently online name resolves; offline or partial names get the
                // FAIL_ONLINE reply.
                Player target = Bukkit.getPlayerExact(args[0]);
                if (target == null) {
                    p.sendMessage(Messages.FAIL_ONLINE); return true;
                }
                // Opens the inventory object held by the target player, not a chest or other
                // container.
                p.openInventory(target.getInventory());
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("INVSEE.Success").replace("%target%", target.getName())));
            } else {
                p.sendMessage(Messages.FAIL_SYNTAX + "/invsee [Player]");
            }
        } else {
            cs.sendMessage(Messages.FAIL_CONSOLE);
        }
        return true;
    }

}
