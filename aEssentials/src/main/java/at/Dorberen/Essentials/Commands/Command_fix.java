/*
 * Repairs the item in a player's main hand by setting its damage to zero, but only for swords,
 * tools, bows, fishing rods and armour. The held stack is turned into a server-internal copy only
 * to test its item class, while the repair is written to the Bukkit stack taken from the hand.
 * Console senders are refused.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import net.minecraft.server.v1_12_R1.ItemArmor;
import net.minecraft.server.v1_12_R1.ItemAxe;
import net.minecraft.server.v1_12_R1.ItemBow;
import net.minecraft.server.v1_12_R1.ItemFishingRod;
import net.minecraft.server.v1_12_R1.ItemHoe;
import net.minecraft.server.v1_12_R1.ItemPickaxe;
import net.minecraft.server.v1_12_R1.ItemSpade;
import net.minecraft.server.v1_12_R1.ItemSword;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import static at.Dorberen.Essentials.Application.Messages.FAIL_CONSOLE;
import static at.Dorberen.Essentials.Application.Messages.PREFIX;

@SuppressWarnings({"ConstantConditions", "deprecated"})
public class Command_fix implements CommandExecutor {
    public Command_fix(){
        ESSENTIALS.getInstance().getCommand("fix").setExecutor(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (cs instanceof Player){
            Player p = (Player) cs;
            if (!p.hasPermission("Essentials.cmd.fix")){Messages.NOPERMISSION(cs, "Essentials.cmd.fix");return true;}
            ItemStack m = p.getInventory().getItemInMainHand();
            // An empty hand is reported as an AIR stack, so this check sends FIX.Fail.Item before
            // the conversion below is reached.
            if (m.getType() == Material.AIR){p.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("FIX.Fail.Item")));return true;}
            // asNMSCopy gives a separate server-side stack that is used only to read its item
            // class; nothing is written to it.
            net.minecraft.server.v1_12_R1.Item item = CraftItemStack.asNMSCopy(p.getInventory().getItemInMainHand()).getItem();
                // Only stacks whose item is one of these eight classes or a subclass of them are
                // repaired; anything else, such as a block, gets the NonValid message.
                if (item instanceof ItemSword || item instanceof ItemArmor
                        || item instanceof ItemBow || item instanceof ItemFishingRod
                        || item instanceof ItemPickaxe || item instanceof ItemAxe
                        || item instanceof ItemSpade || item instanceof ItemHoe){
                    // Durability here counts damage taken, so 0 means fully repaired; for example,
                    // a sword at 500 damage goes back to 0.
                    m.setDurability((short) 0);
                    p.sendMessage(PREFIX+ ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("FIX.Success")));
                }else {p.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("FIX.Fail.NonValid")));}
        }else {
            cs.sendMessage(FAIL_CONSOLE);
        }
        return true;
    }
}
