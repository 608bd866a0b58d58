/*
 * Renames the item in the player's main hand to the words given, turning & color codes into
 * colors. The checks run in order: the sender must be a player, must hold the permission, must
 * give at least one word and must hold an item. Only then is the display name set.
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
import org.bukkit.inventory.meta.ItemMeta;

public class RENAME implements CommandExecutor {

    /**
     * Binds this instance as executor of the rename command when constructed.
     */
    public RENAME() {
        ESSENTIALS.getInstance().getCommand("rename").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!(cs instanceof Player)) {
            cs.sendMessage(Messages.FAIL_CONSOLE); return true;
        }
        Player p = (Player) cs;
        if (!p.hasPermission("Essentials.cmd.rename")) {
            Messages.NOPERMISSION(p, "Essentials.cmd.rename"); return true;
        }
        if (args.length < 1) {
            p.sendMessage(Messages.FAIL_SYNTAX + "/rename [Name]");
            return true;
        }
        ItemStack m = p.getInventory().getItemInMainHand();
        // An empty hand shows as AIR, which is refused with RENAME.Fail before any item meta is
        // touched.
        if (m.getType() == Material.AIR) {
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("RENAME.Fail")));
            return true;
        }
        ItemMeta meta = m.getItemMeta();
        String name = "";
        // Words are joined with spaces; the trailing space is trimmed: "/rename Big Sword" gives
        // "Big Sword".
        for (int i = 0; i < args.length; i++) {
            name += args[i] + " ";
        }
        // Color codes are translated after trimming, so "&cBig Sword" shows as a red "Big Sword".
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name.trim()));
        // Writes the edited meta back onto the held stack.
        m.setItemMeta(meta);
        p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("RENAME.Success")));
        return true;
    }

}
