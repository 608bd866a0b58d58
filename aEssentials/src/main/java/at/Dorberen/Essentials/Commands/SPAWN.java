/*
 * Teleports players to the stored "spawn" location after a configurable delay, and cancels the
 * pending teleport if they move to another block first. The PORTING map links each waiting player
 * to their scheduled task. The command adds entries, and either the task itself or the move
 * listener removes them. Players with the cooldown bypass permission never enter the map and are
 * teleported at once.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Stuff.LocationManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class SPAWN implements CommandExecutor, Listener {

    /**
     * Holds only players with a delayed teleport still pending. Being in the map is what blocks a
     * second /spawn, and it is what the task checks before it teleports.
     */
    private Map<Player, BukkitTask> PORTING;

    public SPAWN() {
        ESSENTIALS.getInstance().getCommand("spawn").setExecutor(this);
        ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
        PORTING = new HashMap<>();
    }

    /**
     * Returns the live map itself, so changes made through it affect pending teleports.
     */
    public Map<Player, BukkitTask> getPORTING() {
        return PORTING;
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (cs instanceof Player) {
            if (!cs.hasPermission("Essentials.cmd.spawn")) {
                at.Dorberen.Essentials.Application.Messages.NOPERMISSION(cs, "Essentials.cmd.spawn");
                return true;
            }
            Player p = (Player) cs;
            if (PORTING.containsKey(p)) {
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPAWN.SPAWN.Fail.Already")));
                return true;
            }


            // The queue message is sent even to bypass holders, who are then teleported in the
            // same call.
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPAWN.SPAWN.Teleport.Queue").replace("%cd%", ESSENTIALS.getInstance().getConfig().getInt("Spawn.Teleport_Cooldown") + "")));

            if (!p.hasPermission("Essentials.bypass.cooldown.spawn")) {
                PORTING.put(p, new BukkitRunnable() {
                    @Override
                    public void run() {

                        // If the entry was removed in the meantime, the task only cancels itself
                        // and does not teleport.
                        if (PORTING.containsKey(p)) {
                            Location loc = LocationManager.getLocation("spawn");
                            // One of four facings is picked at random; for example, index 2 gives
                            // yaw 90. Position and pitch come from the stored location.
                            float[] rotations = {-90, 0, 90, 180};
                            loc.setYaw(rotations[new Random().nextInt(rotations.length)]);
                            p.teleport(loc);
                            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPAWN.SPAWN.Teleport.Success")));
                            PORTING.remove(p);
                            cancel();
                        } else {
                            cancel();
                        }
                    }
                }.runTaskLater(ESSENTIALS.getInstance(), 20L * (ESSENTIALS.getInstance().getConfig().getInt("Spawn.Teleport_Cooldown"))));
            } else {
                Location loc = LocationManager.getLocation("spawn");
                float[] rotations = {-90, 0, 90, 180};
                loc.setYaw(rotations[new Random().nextInt(rotations.length)]);
                p.teleport(loc);
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPAWN.SPAWN.Teleport.Success")));
            }


        }

        return true;
    }

    @EventHandler
    public void on(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (PORTING.containsKey(p)) {
            // Only a change of block coordinates counts as moving, so turning the head or shifting
            // within the same block keeps the teleport pending.
            if (e.getTo().getBlockX() == e.getFrom().getBlockX() && e.getTo().getBlockY() == e.getFrom().getBlockY() && e.getTo().getBlockZ() == e.getFrom().getBlockZ()) {
                return;
            }
            if (PORTING.containsKey(p)) {
                PORTING.get(p).cancel();
            }
            PORTING.remove(p);
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("SPAWN.SPAWN.Fail.Move")));
        }
    }


}
