/*
 * Shows stored playtime as days, hours and minutes, for the sender or for another online player.
 * The values are read from a per-player YAML file at plugins/<plugin name>/players/<uuid>.yml each
 * time the command runs. This class only reads those files and never writes them.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ONTIME implements CommandExecutor {

    /**
     * Binds this instance as executor of the ontime command when constructed.
     */
    public ONTIME() {
        ESSENTIALS.getInstance().getCommand("ontime").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (cs instanceof Player) {
            // The permission check comes before the cast; the enclosing branch already ensures the
            // sender is a player.
            if (!cs.hasPermission("Essentials.cmd.ontime")) {
                Messages.NOPERMISSION(cs, "Essentials.cmd.ontime"); return true;
            }
            Player p = (Player) cs;
            // The sender's file is loaded before the arguments are looked at, so it is read even
            // when another player's time is requested.
            File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//players//" + p.getUniqueId().toString() + ".yml");
            FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            // Keys are read as written, with a leading dot; a missing file or key yields 0, so a
            // player with no record sees 0 days, 0 hours and 0 minutes.
            int days = cfg.getInt(".days");
            int hours = cfg.getInt(".hours");
            int minutes = cfg.getInt(".minutes");
            if (args.length == 0) {
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("ONTIME.Success.Player").replace("%days%", days + "").replace("%hours%", hours + "").replace("%minutes%", minutes + "")));
            } else if (args.length == 1) {
                if (!cs.hasPermission("Essentials.cmd.ontime.others")) {
                    Messages.NOPERMISSION(cs, "Essentials.cmd.ontime.others"); return true;
                }
                // The target must be online and named exactly, since the file path is built from
                // the UUID of the resolved player.
                Player target = Bukkit.getPlayerExact(args[0]);
                if (target == null) {
                    p.sendMessage(Messages.FAIL_ONLINE); return true;
                }
                File targetFile = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//players//" + target.getUniqueId().toString() + ".yml");
                FileConfiguration targetCfg = YamlConfiguration.loadConfiguration(targetFile);
                int targetDays = targetCfg.getInt(".days");
                int targetHours = targetCfg.getInt(".hours");
                int targetMinutes = targetCfg.getInt(".minutes");
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("ONTIME.Success.Target").replace("%target%", target.getName()).replace("%days%", targetDays + "").replace("%hours%", targetHours + "").replace("%minutes%", targetMinutes + "")));
            } else {
                p.sendMessage(Messages.FAIL_SYNTAX + "/ontime [Player]");
            }
        } else {
            cs.sendMessage(Messages.FAIL_CONSOLE);
        }
        return true;
    }

}
