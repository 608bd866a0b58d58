package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.API.ChatCancelEvent;
import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Commands.Command_globalmute;
import at.Dorberen.Essentials.Enums.CHAT_TYPE;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChatListener implements Listener {
    public AsyncPlayerChatListener() {
        ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
    }
    /**
     * Players on an anti-spam cooldown. The stored value is the configured cooldown, not a
     * countdown.
     */
    public static HashMap<Player, Integer> spam = new HashMap<>();

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (Command_globalmute.gmute) {
            // A player with either bypass permission may still chat during a global mute.
            if (!e.getPlayer().hasPermission("Essentials.bypass.*")) {
                if (!e.getPlayer().hasPermission("Essentials.bypass.globalmute")) {
                    e.setCancelled(true);
                    p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CHAT.GlobalMute.Fail")));
                    return;
                }
            }
        }
        // Both filter files are reloaded from disk on every chat message, so edits take effect
        // without a reload.
        File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//censor.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        List<String> Whitelist = cfg.getStringList("Censored");
        File antiadFile = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//antiad.yml");
        FileConfiguration antiadCfg = YamlConfiguration.loadConfiguration(antiadFile);
        List<String> Whitelist2 = antiadCfg.getStringList("Blocked");
        // Matching is a case-insensitive substring test. Every matching entry fires its own event,
        // sends its own notification, and runs its own command, so one message can trigger
        // several.
        for (String censored : Whitelist) {
            if (e.getMessage().toLowerCase().contains(censored.toLowerCase())) {
                e.setCancelled(true);
                ChatCancelEvent event = new ChatCancelEvent(p, CHAT_TYPE.CENSOR);
                Bukkit.getPluginManager().callEvent(event);
                for (Player all : Bukkit.getOnlinePlayers()) {
                    if (all.hasPermission("Essentials.notify") || all.hasPermission("Essentials.notify.censor")) {
                        all.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.Notify.Censor.Message").replace("%player%", p.getName()).replace("%msg%", e.getMessage())));
                    }
                }
                if (ESSENTIALS.getInstance().getConfig().getBoolean("Censor.enableCommandUsage")) {
                    // The console command template gets the player's name substituted in place of
                    // %player%.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), MessageTemplates.getConfiguration("OTHER.Notify.Censor.Command").replace("%player%", p.getName()));
                }
            }
        }
        for (String ad : Whitelist2) {
            if (e.getMessage().toLowerCase().contains(ad.toLowerCase())) {
                e.setCancelled(true);
                ChatCancelEvent event = new ChatCancelEvent(p, CHAT_TYPE.ANTIAD);
                Bukkit.getPluginManager().callEvent(event);
                for (Player all : Bukkit.getOnlinePlayers()) {
                    if (all.hasPermission("Essentials.notify") || all.hasPermission("Essentials.notify.antiad")) {
                        all.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.Notify.AntiAd.Message").replace("%player%", p.getName()).replace("%msg%", e.getMessage())));
                    }
                }
                if (ESSENTIALS.getInstance().getConfig().getBoolean("AntiAd.enableCommandUsage")) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), MessageTemplates.getConfiguration("OTHER.Notify.AntiAd.Command").replace("%player%", p.getName()));
                }
            }
        }
        // The cooldown starts even when the message itself was cancelled by a filter. A message
        // sent during the cooldown is blocked and does not extend it.
        if(!spam.containsKey(p)) {
            if (!p.hasPermission("Essentials.bypass.*")) {
                if (!p.hasPermission("Essentials.bypass.antispam")) {
                    spam.put(p, ESSENTIALS.getInstance().getConfig().getInt("AntiSpam.cd"));
                    Bukkit.getScheduler().scheduleSyncDelayedTask(ESSENTIALS.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            // This remove only succeeds if the stored value still equals the
                            // current config value. If the config changes during the cooldown, the
                            // entry stays.
                            spam.remove(p, ESSENTIALS.getInstance().getConfig().getInt("AntiSpam.cd"));
                        }
                    }, 20 * ESSENTIALS.getInstance().getConfig().getInt("AntiSpam.cd"));
                }
            }
        }else{
            e.setCancelled(true);
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.AntiSpam.Message")));
        }
    }
}
