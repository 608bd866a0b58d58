/*
 * Filters each chat message in three stages. An active global mute cancels the message for players
 * without a bypass permission, and then two word lists are checked. The lists are read from
 * censor.yml and antiad.yml, and a word matches as a case-insensitive substring anywhere in the
 * message. On a match the message is cancelled, a ChatCancelEvent of the matching type is fired,
 * and notified staff see the text. If the config enables it, a console command is also scheduled
 * on the main thread.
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

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {
    public Chat(){
        ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
    }
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        // players holding either bypass permission may still chat during a global mute
        if((Command_globalmute.gmute) && !(e.getPlayer().hasPermission("Essentials.bypass.*") || e.getPlayer().hasPermission("Essentials.bypass.globalmute"))){
            e.setCancelled(true);
            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("CHAT.GlobalMute.Fail")));
            return;
        }
        // Both files are reloaded from disk for every chat message, so list edits apply without a
        // restart. A missing file or key gives an empty list, and nothing is then filtered by that
        // list.
        File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//censor.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        List<String> Whitelist = cfg.getStringList("Censored");

        File file2 = new File("plugins//"+ ESSENTIALS.getInstance().getDescription().getName()+ "//antiad.yml");
        FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
        List<String> Whitelist2 = cfg2.getStringList("Blocked");
        // The comparison lowercases both sides, so the entry "Spam" matches "xSPAMx" as well as
        // "spam".
        for(String censored : Whitelist){
            if(e.getMessage().toLowerCase().contains(censored.toLowerCase())){
                // Only the first hit counts: a message matching several entries fires the event,
                // staff notifications and the console command once.
                e.setCancelled(true);
                final ChatCancelEvent event = new ChatCancelEvent(p, CHAT_TYPE.CENSOR);
                Bukkit.getPluginManager().callEvent(event);
                for(Player all : Bukkit.getOnlinePlayers()){
                    if(all.hasPermission("Essentials.notify") || all.hasPermission("Essentials.notify.censor")){
                        // The player's text is put in before color translation, so any & codes
                        // they typed show as colors in the staff notice.
                        all.sendMessage(Messages.PREFIX+ ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.Notify.Censor.Message").replace("%player%", p.getName()).replace("%msg%", e.getMessage())));
                    }
                }
                // The command runs on the main thread, not on this chat thread.
                if(ESSENTIALS.getInstance().getConfig().getBoolean("Censor.enableCommandUsage"))
                    Bukkit.getScheduler().scheduleSyncDelayedTask(ESSENTIALS.getInstance(), () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), MessageTemplates.getConfiguration("OTHER.Notify.Censor.Command").replace("%player%", p.getName())));
                break;
            }
        }
        // The ad check runs even after the censor stage has cancelled the message. A message
        // hitting both lists therefore fires two events, two staff notices and possibly two
        // commands.
        for(String ad : Whitelist2){
            if(e.getMessage().toLowerCase().contains(ad.toLowerCase())){
                e.setCancelled(true);
                final ChatCancelEvent event = new ChatCancelEvent(p, CHAT_TYPE.ANTIAD);
                Bukkit.getPluginManager().callEvent(event);
                for(Player all : Bukkit.getOnlinePlayers()){
                    if(all.hasPermission("Essentials.notify") || all.hasPermission("Essentials.notify.antiad")){
                        all.sendMessage(Messages.PREFIX+ ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.Notify.AntiAd.Message").replace("%player%", p.getName()).replace("%msg%", e.getMessage())));
                    }
                }
                // Like the censor command, this one is handed to the scheduler instead of being
                // dispatched from the chat thread.
                if(ESSENTIALS.getInstance().getConfig().getBoolean("AntiAd.enableCommandUsage"))
                    Bukkit.getScheduler().scheduleSyncDelayedTask(ESSENTIALS.getInstance(), () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), MessageTemplates.getConfiguration("OTHER.Notify.AntiAd.Command").replace("%player%", p.getName())));
                break;
            }
        }
    }
}
