/*
 * Filters each chat message in order: global mute first, then the censor.yml and antiad.yml word
 * lists, then an anti-spam cooldown. The handler runs on a chat thread, so console commands and
 * cooldown expiry are scheduled onto the main thread. The static spam map is shared between those
 * chat threads and the scheduled removals. A muted message returns at once, but a message blocked
 * by a word list still goes on to the spam check.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.API.ChatCancelEvent;
import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Commands.Command_globalmute;
import at.Dorberen.Essentials.Enums.CHAT_TYPE;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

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
     * countdown. Chat threads and the main thread both change it.
     */
    public static ConcurrentHashMap<Player, Integer> spam = new ConcurrentHashMap<>();

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // Holding either Essentials.bypass.* or Essentials.bypass.globalmute lets a player talk
        // during a global mute.
        if (Command_globalmute.gmute) {
            if (!e.getPlayer().hasPermission("Essentials.bypass.*")) {
                if (!e.getPlayer().hasPermission("Essentials.bypass.globalmute")) {
                    e.setCancelled(true);
                    p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CHAT.GlobalMute.Fail")));
                    return;
                }
            }
        }
        // Both word files are read from disk for every message, so edits apply at once. A missing
        // file or key gives an empty list, which blocks nothing.
        File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//censor.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        List<String> Whitelist = cfg.getStringList("Censored");
        File antiadFile = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//antiad.yml");
        FileConfiguration antiadCfg = YamlConfiguration.loadConfiguration(antiadFile);
        List<String> Whitelist2 = antiadCfg.getStringList("Blocked");
        // Matching is a case-insensitive substring test. The first matching entry of each list
        // fires the event, the notification and the command once.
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
                    // %player%; it runs on the main thread, not on this chat thread.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(ESSENTIALS.getInstance(), () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), MessageTemplates.getConfiguration("OTHER.Notify.Censor.Command").replace("%player%", p.getName())));
                }
                break;
            }
        }
        // This loop runs even when the censor loop already cancelled the message, so one message
        // can fire both a CENSOR and an ANTIAD event.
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
                    // The command template's %player% is filled with the name before it is
                    // dispatched from the console on the main thread.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(ESSENTIALS.getInstance(), () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), MessageTemplates.getConfiguration("OTHER.Notify.AntiAd.Command").replace("%player%", p.getName())));
                }
                break;
            }
        }
        // The spam check runs even for a message the word lists already cancelled, so a blocked
        // message still starts the cooldown.
        if(!spam.containsKey(p)) {
            if (!p.hasPermission("Essentials.bypass.*")) {
                if (!p.hasPermission("Essentials.bypass.antispam")) {
                    // Players holding either bypass node never enter the map and are never
                    // throttled.
                    spam.put(p, ESSENTIALS.getInstance().getConfig().getInt("AntiSpam.cd"));
                    // The entry is removed after 20 ticks per second of AntiSpam.cd; for example,
                    // a cd of 2 gives 40 ticks. During that time every message from the player is
                    // cancelled. A cd of 0 gives a delay of 0, so the entry clears on the next
                    // tick.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(ESSENTIALS.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            spam.remove(p);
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
