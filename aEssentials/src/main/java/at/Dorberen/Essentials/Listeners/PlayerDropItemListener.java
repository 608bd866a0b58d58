/*
 * Stops players from dropping items when the DROP event is switched on, and can send the player a
 * message from events.yml.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.EMethods;
import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Enums.EVENTS;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class PlayerDropItemListener implements Listener {
    public PlayerDropItemListener() {
        ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
    }

    @EventHandler
    public void on(PlayerDropItemEvent e) {
        // events.yml is read again on every drop, so message edits apply at once.
        File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//events.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        if (EMethods.isEventEnabled(EVENTS.DROP)) {
            // A cancelled drop leaves the item in the player's inventory. The message is sent only
            // when DROP.Message.Enabled is true.
            e.setCancelled(true);
            if (cfg.getBoolean("DROP.Message.Enabled")) {
                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("DROP.Message.Message")));
            }
        }

    }
}
