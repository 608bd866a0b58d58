/*
 * Hides death messages unless the DeathMessage config key is true.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {
    public PlayerDeathListener() {
        ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
    }

    @EventHandler
    public void on(PlayerDeathEvent e) {
        // A missing key reads as false, so death messages are hidden by default.
        if (!ESSENTIALS.getInstance().getConfig().getBoolean("DeathMessage")) {
            e.setDeathMessage(null);
        }
    }
}
