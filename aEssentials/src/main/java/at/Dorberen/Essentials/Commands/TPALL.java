/*
 * Implements /tpall. A player with the permission pulls every online player to their own location,
 * and the server broadcasts who did it. Console senders only get the failure message.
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

public class TPALL implements CommandExecutor {
    public TPALL(){
        ESSENTIALS.getInstance().getCommand("tpall").setExecutor(this);
    }
    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (cs instanceof Player) {
            Player p = (Player) cs;

            if(!p.hasPermission("Essentials.cmd.tpall")){
                Messages.NOPERMISSION(cs,"Essentials.cmd.tpall");
                return true;
            }else{
                // The issuer is also in the online list and is teleported to the spot where they
                // already stand. The location is read again for each player.
                for(Player all : Bukkit.getOnlinePlayers())
                    all.teleport(p.getLocation());
                Bukkit.broadcastMessage(Messages.PREFIX+ ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPALL.Success").replace("%player%", p.getName())));
                return true;
            }
        }else{
            cs.sendMessage(Messages.FAIL_CONSOLE);
            return true;
        }
    }
}
