/*
 * Moves the item in a player's main hand onto their head through /hat. onCommand rejects
 * non-player senders and players without the permission, and refuses an empty hand. It then puts
 * the held stack in the helmet slot, takes it out of the inventory, returns any previous helmet to
 * the inventory and confirms with HAT.Success.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Command_hat implements CommandExecutor {

    public Command_hat() {
        ESSENTIALS.getInstance().getCommand("hat").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!(cs instanceof Player)) {
            cs.sendMessage(Messages.FAIL_CONSOLE);
            return true;
        }
        Player p = (Player) cs;
        if (!p.hasPermission("Essentials.cmd.hat")) {
            Messages.NOPERMISSION(cs, "Essentials.cmd.hat");
            return true;
        }
        // Both a null stack and an AIR stack count as an empty hand, so either sends HAT.Fail and
        // changes nothing.
        if (p.getInventory().getItemInMainHand() == null || p.getInventory().getItemInMainHand().getType() == Material.AIR) {
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HAT.Fail")));
            return true;
        }
        ItemStack held = p.getInventory().getItemInMainHand();
        // The old helmet must be read before setHelmet overwrites the slot, or it would be lost.
        ItemStack worn = p.getInventory().getHelmet();
        p.getInventory().setHelmet(held);
        // Takes the held stack out of the inventory after it has been placed in the helmet slot.
        p.getInventory().removeItem(p.getInventory().getItemInMainHand());
        // A helmet worn before goes back into the inventory.
        if (worn != null && worn.getType() != Material.AIR) p.getInventory().addItem(worn);
        p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HAT.Success")));
        return true;
    }
}
