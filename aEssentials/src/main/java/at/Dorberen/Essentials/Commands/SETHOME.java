/*
 * Records a player's home position in a per-player YAML file under the plugin's folder, keyed by
 * the player's UUID. With no argument it writes the fixed section "Home"; with one argument it
 * writes a section named by that argument. Both paths load the file, check a home-count limit from
 * the main config, and reject a name whose world key already exists. They then set the position,
 * bump the shared counter Home_Anzahl and save. Unnamed and named homes count against the same
 * counter, so each kind uses up the other's allowance.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SETHOME implements CommandExecutor {

    public SETHOME() {
        ESSENTIALS.getInstance().getCommand("sethome").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        // The base permission is checked before the sender type, so any sender lacking it gets the
        // permission message rather than the console message.
        if (!cs.hasPermission("Essentials.cmd.sethome")) {
            at.Dorberen.Essentials.Application.Messages.NOPERMISSION(cs, "Essentials.cmd.sethome");
            return true;
        }
        if (!(cs instanceof Player)) {
            cs.sendMessage(Messages.FAIL_CONSOLE); return true;
        }
        Player p = (Player) cs;

        if (args.length == 0) {
            // The path resolves to plugins/<plugin name>/players/<uuid>.yml. If the file does not
            // exist yet, loadConfiguration yields an empty configuration, so getInt("Home_Anzahl")
            // reads 0.
            File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//players//" + p.getUniqueId().toString() + ".yml");
            FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

            // Example: with HOME.Default at 2 and Home_Anzahl at 2, 2 >= 2 blocks the player
            // unless they hold the VIP or the wildcard sethome permission; either one skips this
            // limit entirely.
            if (cfg.getInt("Home_Anzahl") >= ESSENTIALS.getInstance().getConfig().getInt("HOME.Default") && !p.hasPermission("Essentials.sethome.vip") && !p.hasPermission("Essentials.sethome.*")) {
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.SETHOME.Fail.Enough_Homes").replace("%homes%", cfg.getInt("Home_Anzahl") + "")));
                return true;
            }
            // An existing unnamed home is never overwritten, and the counter is left unchanged
            // when this rejects.
            if (cfg.contains("Home.world")) {
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.SETHOME.Fail.Already_Set").replace("%home%", "Home")));
                return true;
            }

            Location loc = p.getLocation();
            cfg.set("Has_Home", true);
            // The counter rises by one per new home, for example from 0 to 1 on a player's first
            // home.
            cfg.set("Home_Anzahl", cfg.getInt("Home_Anzahl") + 1);
            cfg.set("Home.world", loc.getWorld().getName());
            cfg.set("Home.X", loc.getX());
            cfg.set("Home.Y", loc.getY());
            cfg.set("Home.Z", loc.getZ());
            cfg.set("Home.Yaw", loc.getYaw());
            cfg.set("Home.Pitch", loc.getPitch());
            try {
                // Nothing reaches disk until save succeeds. A failed save is printed to the log;
                // the player gets no success message and no error.
                cfg.save(file);
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.SETHOME.Success").replace("%home%", "Home")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An argument count above 1 matches neither branch and reaches the final return with no
        // reply.
        if (args.length == 1) {
            if (!cs.hasPermission("Essentials.cmd.sethome.vip")) {
                at.Dorberen.Essentials.Application.Messages.NOPERMISSION(cs, "Essentials.cmd.sethome.vip");
                return true;
            }
            File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//players//" + p.getUniqueId().toString() + ".yml");
            FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

            // The VIP limit is read from HOME.VIP, beside HOME.Default. Only the wildcard permission
            // bypasses this limit.
            if (cfg.getInt("Home_Anzahl") >= ESSENTIALS.getInstance().getConfig().getInt("HOME.VIP") && !p.hasPermission("Essentials.sethome.*")) {
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.SETHOME.Fail.Enough_Homes").replace("%homes%", cfg.getInt("Home_Anzahl") + "")));
                return true;
            }
            // The counter and flag keys are taken names.
            if (cfg.contains("" + args[0] + ".world") || args[0].equals("Has_Home") || args[0].equals("Home_Anzahl")) {
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.SETHOME.Fail.Already_Set").replace("%home%", args[0])));
                return true;
            }

            Location loc = p.getLocation();
            cfg.set("Has_Home", true);
            cfg.set("Home_Anzahl", cfg.getInt("Home_Anzahl") + 1);
            // The argument is used as the section name exactly as typed. So "/sethome Home"
            // targets the same section as the unnamed home and is rejected once that home exists.
            cfg.set("" + args[0] + ".world", loc.getWorld().getName());
            cfg.set("" + args[0] + ".X", loc.getX());
            cfg.set("" + args[0] + ".Y", loc.getY());
            cfg.set("" + args[0] + ".Z", loc.getZ());
            cfg.set("" + args[0] + ".Yaw", loc.getYaw());
            cfg.set("" + args[0] + ".Pitch", loc.getPitch());
            try {
                cfg.save(file);
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.SETHOME.Success").replace("%home%", args[0])));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Returning true in every case keeps Bukkit from printing the command's usage text.
        return true;
    }
}
