/*
 * Runs the /warp command, which teleports a player to a named point stored in warps.yml. Players
 * without the bypass node get a countdown, and moving during it cancels the trip. The teleports
 * map links onCommand and onMove. The command adds the player when a countdown starts, onMove
 * removes them if they move, and the delayed task teleports only if the entry is still there.
 * Building one instance registers both the command executor and the move listener.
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

public class Command_warp implements CommandExecutor, Listener {
    public Command_warp() {
        ESSENTIALS.getInstance().getCommand("warp").setExecutor(this);
        ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
    }
    /**
     * Only the presence of a key matters; the value is always true. While a player is in the map,
     * further /warp calls do nothing and send no message.
     */
    final Map<Player, Boolean> teleports = new HashMap<>();
    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.warp")) {
            Messages.NOPERMISSION(cs, "Essentials.cmd.warp");
            return true;
        }
        if (!(cs instanceof Player)) {
            cs.sendMessage(Messages.FAIL_CONSOLE);
            return true;
        }
        Player p = (Player) cs;
        if (args.length != 1) {
            p.sendMessage(Messages.FAIL_SYNTAX + "/warp <Warp>");
            return true;
        }
        // warps.yml is read from disk on every call, so edits to the file apply to the next /warp
        // without a reload.
        File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//warps.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        // "size" is never accepted as a warp name, even when that key exists in the file.
        if (!cfg.contains(args[0]) || args[0].equals("size")) {
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("WARPS.WARP.Fail.NonExist").replace("%warp%", args[0])));
        }else{
            // Players holding the bypass node teleport at once with no countdown.
            if(p.hasPermission("Essentials.bypass.cooldown.warp")) {
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("WARPS.WARP.Success")));
                // The world comes from the name under <warp>.world. Missing number keys read as
                // 0.0, so a warp without .Yaw faces yaw 0.
                World w = Bukkit.getWorld(cfg.getString(args[0] + ".world"));
                Double x = cfg.getDouble(args[0] + ".X");
                Double y = cfg.getDouble(args[0] + ".Y");
                Double z = cfg.getDouble(args[0] + ".Z");
                float yaw = (float) cfg.getDouble(args[0] + ".Yaw");
                float pitch = (float) cfg.getDouble(args[0] + ".Pitch");
                Location loc = new Location(w, x, y, z, yaw, pitch);
                p.teleport(loc);
            }else {
                // A player who already has a countdown running falls through here, and the first
                // countdown stays in charge.
                if (!teleports.containsKey(p)) {
                    teleports.put(p, true);
                    // %cd% is replaced by Warp.Teleport_Cooldown in seconds.
                    p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("WARPS.WARP.Timer").replace("%cd%", ESSENTIALS.getInstance().getConfig().getInt("Warp.Teleport_Cooldown") + "")));
                    // The task runs on the main thread after 20 ticks per second of cooldown; for
                    // example, a cooldown of 3 gives 60 ticks. It reuses the cfg loaded when the
                    // command ran, so changes to warps.yml during the countdown are not seen.
                    ESSENTIALS.getInstance().getServer().getScheduler().runTaskLater(ESSENTIALS.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            // onMove removes the entry when the player moves, so a cancelled
                            // countdown still fires this task but does nothing.
                            if (teleports.containsKey(p)) {
                                World w = Bukkit.getWorld(cfg.getString(args[0] + ".world"));
                                Double x = cfg.getDouble(args[0] + ".X");
                                Double y = cfg.getDouble(args[0] + ".Y");
                                Double z = cfg.getDouble(args[0] + ".Z");
                                float yaw = (float) cfg.getDouble(args[0] + ".Yaw");
                                float pitch = (float) cfg.getDouble(args[0] + ".Pitch");
                                Location loc = new Location(w, x, y, z, yaw, pitch);
                                p.teleport(loc);
                                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("WARPS.WARP.Success")));
                                // Removing the entry lets the player start a new warp.
                                teleports.remove(p);
                            }
                        }
                    }, 20L * ESSENTIALS.getInstance().getConfig().getInt("Warp.Teleport_Cooldown"));
                }
            }
        }
        return true;
    }
    @EventHandler
    public void onMove(PlayerMoveEvent e){
        if(teleports.containsKey(e.getPlayer())){
            // Location.distance uses only x, y and z, so turning the head gives 0 and does not
            // cancel. Any step of more than 0.1 blocks cancels.
            if(e.getFrom().distance(e.getTo()) > 0.1){
                teleports.remove(e.getPlayer());
                e.getPlayer().sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("WARPS.WARP.Fail.Move")));
            }
        }
    }
}
