/*
 * Checks each command a player types before it runs. Players without Essentials.look are stopped
 * from using a fixed set of help, plugin-list and version commands. Any command with no entry in
 * the server help map is then cancelled, and the player is told it does not exist.
 */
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

    @EventHandler(ignoreCancelled = true)
    public void on(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        // Players without Essentials.look get these plugin and version commands blocked. The
        // command word itself is compared, so "/pl" does not block "/plot" or a "/pl" argument.
        String label = e.getMessage().toLowerCase().split(" ")[0];
        if (p.hasPermission("Essentials.look") == false) {
            if (label.equals("/?")
                    | label.equals("/bukkit:?")
                    | label.equals("/bukkit:me")
                    | label.equals("/minecraft:me")
                    | label.equals("/version")
                    | label.equals("/icanhasbukkit")
                    | label.equals("/about")
                    | label.equals("/pl")
                    | label.equals("/plugins")
                    | label.equals("/bukkit:about")
                    | label.equals("/bukkit:help")
                    | label.equals("/ver")) {
                e.setCancelled(true);
                p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.Detection.CommandBlocked")));
                return;
            }
        }
        // Unlike the label above, this keeps the original case for the help-map lookup and for the
        // %cmd% text shown to the player.
        String cmd = e.getMessage().split(" ")[0];
        HelpTopic helptopic = Bukkit.getHelpMap().getHelpTopic(cmd);
        if (helptopic == null) {
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.Detection.CommandNonExist").replace("%cmd%", cmd)));
            e.setCancelled(true);
        } else {
            // A command cancelled earlier by another listener never gets here, so this cannot undo it.
            e.setCancelled(false);
        }
    }
}
