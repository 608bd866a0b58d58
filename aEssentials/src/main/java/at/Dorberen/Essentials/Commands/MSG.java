/*
 * Sends a private message from one online player to another and copies it to every online player
 * holding the spy permission. The wording of the two direct lines is picked from the language
 * stored in ESSENTIALS.SprachenAuswahl.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Enums.SPRACHE;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MSG implements CommandExecutor {

    /**
     * Binds this instance as executor of the msg command when constructed.
     */
    public MSG() {
        ESSENTIALS.getInstance().getCommand("msg").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (cs instanceof Player) {
            Player p = (Player) cs;
            if (!p.hasPermission("Essentials.cmd.msg")) {
                Messages.NOPERMISSION(cs, "Essentials.cmd.msg"); return true;
            }
            if (args.length >= 2) {
                Player target = Bukkit.getPlayerExact(args[0]);
                if (target == null) {
                    p.sendMessage(Messages.FAIL_ONLINE); return true;
                }
                // Joins every word after the name and adds a space after each one, so "/msg Alex
                // hi there" gives "hi there " with the trailing space kept.
                String msg = "";
                for (int i=1; i != args.length; i++) {
                    msg = msg+args[i]+" ";
                }
                // Only GERMAN and ENGLISH produce the two direct lines; any other value skips
                // them, yet the spy copies below are still sent.
                if (ESSENTIALS.SprachenAuswahl == SPRACHE.GERMAN) {
                    p.sendMessage("§8[§cMSG§8] §bDu §8» §b" + target.getName() + "§8: §a" + msg);
                    target.sendMessage("§8[§cMSG§8] §b" + p.getName() + " §8» §bDir§8: §a" + msg);
                } else if (ESSENTIALS.SprachenAuswahl == SPRACHE.ENGLISH) {
                    p.sendMessage("§8[§cMSG§8] §bYou §8» §b" + target.getName() + "§8: §a" + msg);
                    target.sendMessage("§8[§cMSG§8] §b" + p.getName() + " §8» §bYou§8: §a" + msg);
                }
                // The spy loop also covers sender and target, so either of them holding
                // Essentials.spy gets the SPY line too.
                for (Player all : Bukkit.getOnlinePlayers()) {
                    if (all.hasPermission("Essentials.spy")) {
                        all.sendMessage("§8[§cSPY§8] §b" + p.getName() + " §8» §b" + target.getName() + "§8: §a" + msg);
                    }
                }
            } else {
                p.sendMessage(Messages.FAIL_SYNTAX + "/msg <Player> <Message>");
            }
        } else {
            cs.sendMessage(Messages.FAIL_CONSOLE);
        }
        return true;
    }

}
