/*
 * Refuses logins while maintenance is on, unless the joining player's UUID is whitelisted.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.EMethods;
import at.Dorberen.Essentials.Application.ESSENTIALS;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class AsyncPlayerPreLoginListener implements Listener {
    public AsyncPlayerPreLoginListener() {
        ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
    }

    @EventHandler
    public void on(AsyncPlayerPreLoginEvent e) {
        // This runs before the player exists, so the check goes by UUID. The refusal uses
        // KICK_WHITELIST with the maintenance message from EMethods, with & codes turned into
        // colours.
        if (EMethods.isMaintenanceActive()) {
            if (!EMethods.isWhitelisted(e.getUniqueId())) {
                e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_WHITELIST, ChatColor.translateAlternateColorCodes('&', EMethods.getConfiguration("maintenance", "Message")));
            }
        }
    }
}
