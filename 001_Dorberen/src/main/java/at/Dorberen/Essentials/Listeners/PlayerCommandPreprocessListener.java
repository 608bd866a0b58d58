package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;

public class PlayerCommandPreprocessListener implements Listener {
    public PlayerCommandPreprocessListener() {
        ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
    }

    @EventHandler
    public void on(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        // Players without Essentials.look get these plugin and version commands blocked. Because
        // this is a substring match, "/pl" also blocks every command that starts with /pl.
        if (p.hasPermission("Essentials.look") == false) {
            if (e.getMessage().toLowerCase().contains("/?")
                    | e.getMessage().toLowerCase().contains("/bukkit:?")
                    | e.getMessage().toLowerCase().contains("/bukkit:me")
                    | e.getMessage().toLowerCase().contains("/minecraft:me")
                    | e.getMessage().toLowerCase().contains("/version")
                    | e.getMessage().toLowerCase().contains("/icanhasbukkit")
                    | e.getMessage().toLowerCase().contains("/about")
                    | e.getMessage().toLowerCase().contains("/pl")
                    | e.getMessage().toLowerCase().contains("/plugins")
                    | e.getMessage().toLowerCase().contains("/bukkit:about")
                    | e.getMessage().toLowerCase().contains("/bukkit:help")
                    | e.getMessage().toLowerCase().contains("/ver")) {
                e.setCancelled(true);
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.Detection.CommandBlocked")));
                return;
            }
        }
        // The first word is looked up including its slash. A command with no help topic is
        // cancelled and reported as nonexistent.
        String cmd = e.getMessage().split(" ")[0];
        HelpTopic helptopic = Bukkit.getHelpMap().getHelpTopic(cmd);
        if (helptopic == null) {
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.Detection.CommandNonExist").replace("%cmd%", cmd)));
            e.setCancelled(true);
        } else {
            // This clears any cancellation made earlier by another listener for a known command.
            e.setCancelled(false);
        }
    }
}
