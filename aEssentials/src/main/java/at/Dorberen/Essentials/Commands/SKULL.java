/*
 * Gives the sending player a head item for the named player, with a display label and a chat reply
 * in the language held in ESSENTIALS.SprachenAuswahl. The sender must be a player with the skull
 * permission and must give exactly one name.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Enums.SPRACHE;
import at.Dorberen.Essentials.Stuff.AUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SKULL implements CommandExecutor {

    public SKULL() {
        ESSENTIALS.getInstance().getCommand("skull").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!(cs instanceof Player)) {
            cs.sendMessage(Messages.FAIL_CONSOLE); return true;
        }
        Player p = (Player) cs;

        if (!p.hasPermission("Essentials.cmd.skull")) {
            Messages.NOPERMISSION(cs, "Essentials.cmd.skull");
            return true;
        }

        // This command does not look the name up among online players; the text goes to
        // AUtils.Head exactly as typed.
        if (args.length != 1) {
            p.sendMessage(Messages.FAIL_SYNTAX + "/skull [Player]");
            return true;
        }

        // If the selected language is neither GERMAN nor ENGLISH, no item is given and no reply is
        // sent. The § sequences are color codes written directly, not passed through
        // translateAlternateColorCodes.
        if (ESSENTIALS.SprachenAuswahl == SPRACHE.GERMAN) {
            p.getInventory().addItem(new ItemStack[]{AUtils.Head(args[0], "§fKopf von §b" + args[0])});
            p.sendMessage(Messages.PREFIX + "§7Du hast den Kopf von §b" + args[0] + " §7in dein Inventar gelegt bekommen.");
        } else if (ESSENTIALS.SprachenAuswahl == SPRACHE.ENGLISH) {
            p.getInventory().addItem(new ItemStack[]{AUtils.Head(args[0], "§fSkull of §b" + args[0])});
            p.sendMessage(Messages.PREFIX + "§7You got the skull of §b" + args[0] + " §7into your inventory.");
        }

        return true;
    }
}
