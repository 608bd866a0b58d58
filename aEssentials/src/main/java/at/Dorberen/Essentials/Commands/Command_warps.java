/*
 * Lists every warp in warps.yml to the sender, numbered from 1, with its world and X, Y and Z.
 * Console senders are allowed as well.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.Messages;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Command_warps implements CommandExecutor {
    public Command_warps() {
        ESSENTIALS.getInstance().getCommand("warps").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.warps")) {
            Messages.NOPERMISSION(cs, "Essentials.cmd.warps");
            return true;
        }
        File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//warps.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        // The counter goes up only for warps that are listed, so numbers stay consecutive.
        int i = 1;
        for (String warps : cfg.getKeys(true)) {
            // getKeys(true) also returns nested paths such as "spawn.world". Keeping keys without
            // a dot leaves only warp names, and the "size" key is skipped.
            if(!warps.contains(".") && !warps.equals("size")) {
                cs.sendMessage(Messages.PREFIX + "§d" + i + ". §b" + warps + " §f(§e" + cfg.getString(warps + ".world") + "§f: §e" + cfg.getString(warps + ".X") + "§f, §e" + cfg.getString(warps + ".Y") + "§f, §e" + cfg.getString(warps + ".Z") + "§f)");
                i++;
            }
        }
        return true;
    }
}
