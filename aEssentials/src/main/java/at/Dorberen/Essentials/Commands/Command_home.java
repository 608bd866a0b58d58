/*
 * Teleports a player to a named home stored in their per-player YAML file, either at once or after
 * a configured delay that moving cancels. onCommand checks the permission, the argument count and
 * the sender type, loads the player's file and verifies Has_Home and the home's world key. Players
 * with the cooldown bypass permission are teleported immediately. Others are put into the
 * teleports map, and a delayed task teleports them only if they are still in it. onMove removes a
 * player from the map when they walk, which turns the pending task into a no-op.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Command_home implements CommandExecutor, Listener {

    public Command_home() {
        ESSENTIALS.getInstance().getCommand("home").setExecutor(this);
        ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
    }

    /**
     * Players with a pending delayed teleport; only the presence of a key matters, and the Boolean
     * value is never read. onCommand, the scheduled task and onMove all share it, and all run on
     * the server's main thread.
     */
    final Map<Player, Boolean> teleports = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.home")) {
            Messages.NOPERMISSION(cs, "Essentials.cmd.home");
            return true;
        }
        if (args.length != 1) {
            cs.sendMessage(Messages.FAIL_SYNTAX + "/home [Home]");
            return true;
        }
        if (!(cs instanceof Player)) {
            cs.sendMessage(Messages.FAIL_CONSOLE);
            return true;
        }
        Player p = (Player) cs;
        // One file per player, named by UUID, under a players folder in the plugin's folder.
        File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//players//" + p.getUniqueId().toString() + ".yml");
        // A missing file loads as an empty configuration, so Has_Home reads false and the player
        // gets HOME.Null.
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        if (!cfg.getBoolean("Has_Home")) {
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.Null")));
            return true;
        }
        // The home name is used directly as a top-level key, so /home base reads base.world,
        // base.X, base.Y, base.Z, base.Yaw and base.Pitch; a missing world key means no such home.
        if (!cfg.contains(args[0] + ".world")) {
            cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.Fail.NonExist").replace("%home%", args[0])));
            return true;
        }
        // Bypass players are teleported at once, with no pending or success message, and the
        // teleports map is left untouched.
        if (p.hasPermission("Essentials.bypass.cooldown.home")) {
            World w = Bukkit.getWorld(cfg.getString(args[0] + ".world"));
            Double x = cfg.getDouble(args[0] + ".X");
            Double y = cfg.getDouble(args[0] + ".Y");
            Double z = cfg.getDouble(args[0] + ".Z");
            float yaw = (float) cfg.getDouble(args[0] + ".Yaw");
            float pitch = (float) cfg.getDouble(args[0] + ".Pitch");
            Location loc = new Location(w, x, y, z, yaw, pitch);
            p.teleport(loc);
            return true;
        }
        // A player who is already waiting is ignored: the command returns with no message and the
        // first delay keeps running.
        if (!(teleports.containsKey(p))) {
            teleports.put(p, true);
            // Home.Teleport_Cooldown is in seconds: it is shown as %cd% here and multiplied by 20
            // ticks per second for the delay, so 3 gives 60 ticks.
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.HOME.Teleport.Pending").replace("%cd%", ESSENTIALS.getInstance().getConfig().getInt("Home.Teleport_Cooldown") + "")));
            // Delayed teleport; cancelled in onMove if the player moves before it fires
            ESSENTIALS.getInstance().getServer().getScheduler().runTaskLater(ESSENTIALS.getInstance(), new Runnable() {
                @Override
                public void run() {
                    // Cancellation relies on this check: if onMove removed the player in the
                    // meantime, the task ends without teleporting. The home is read from cfg as it
                    // was loaded when the command ran, so edits to the file during the delay have
                    // no effect.
                    if (teleports.containsKey(p)) {
                        World w = Bukkit.getWorld(cfg.getString(args[0] + ".world"));
                        Double x = cfg.getDouble(args[0] + ".X");
                        Double y = cfg.getDouble(args[0] + ".Y");
                        Double z = cfg.getDouble(args[0] + ".Z");
                        float yaw = (float) cfg.getDouble(args[0] + ".Yaw");
                        float pitch = (float) cfg.getDouble(args[0] + ".Pitch");
                        Location loc = new Location(w, x, y, z, yaw, pitch);
                        p.teleport(loc);
                        p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.HOME.Teleport.Success")));
                        // Removing the entry lets the player start a new /home later.
                        teleports.remove(p);
                    }
                }
            }, 20L * ESSENTIALS.getInstance().getConfig().getInt("Home.Teleport_Cooldown"));
        }
        return true;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if (teleports.containsKey(e.getPlayer())) {
            // Only position counts: turning the head gives a distance of 0 and keeps the teleport
            // pending, while a step of more than 0.1 blocks cancels it.
            if (e.getFrom().distance(e.getTo()) > 0.1) {
                teleports.remove(e.getPlayer());
                Player p = e.getPlayer();
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("HOME.HOME.Teleport.Fail")));
            }
        }
    }
}
