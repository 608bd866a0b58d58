/*
 * Blocks every item drop while the DROP event toggle is on. If events.yml enables it, the player
 * is told why with the configured text, which is sent without the plugin prefix.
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

public class Drop implements Listener {
    public Drop(){
        ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
    }
    @EventHandler
    public void on(PlayerDropItemEvent e){
        // events.yml is loaded from disk on every drop, even when the toggle turns out to be off.
        File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//events.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        if(EMethods.isEventEnabled(EVENTS.DROP)){
            e.setCancelled(true);
            if(cfg.getBoolean("DROP.Message.Enabled"))
                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("DROP.Message.Message")));
        }
    }
}
