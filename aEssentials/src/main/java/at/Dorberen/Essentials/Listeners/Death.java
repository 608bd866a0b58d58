/*
 * On each player death, the death message is cleared when the DeathMessage config flag is false.
 * When respawn_at_spawn is on, a task 10 ticks later forces the player to respawn and moves them
 * to the saved spawn, if one exists.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Stuff.LocationManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Death implements Listener {
    public Death(){
        ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this,ESSENTIALS.getInstance());
    }
    @EventHandler
    public void on(PlayerDeathEvent e){
        if(!ESSENTIALS.getInstance().getConfig().getBoolean("DeathMessage"))
            e.setDeathMessage(null);
        if (e.getEntity() instanceof Player) {
            final Player p = e.getEntity();
            if(ESSENTIALS.getInstance().getConfig().getBoolean("respawn_at_spawn")){
                // The 10-tick delay, about half a second, lets the respawn and teleport run after
                // the death event has finished.
                new BukkitRunnable() {
                    public void run() {
                        p.spigot().respawn();
                        // Teleports to the spawn once one is set, like the first-join path.
                        if (LocationManager.isLocation("spawn"))
                            p.teleport(LocationManager.getLocation("spawn"));
                    }
                }.runTaskLater(ESSENTIALS.getInstance(), 10L);
            }
        }
    }
}
