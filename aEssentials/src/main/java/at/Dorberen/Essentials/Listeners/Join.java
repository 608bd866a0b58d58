/*
 * Two handlers react to every join. The first replaces the default join message with a configured
 * broadcast when the JOIN toggle is on. The second registers PvP data, records the player's host
 * in the static PlayerIP map and alerts staff when a host is already present. It also reminds
 * staff of an active global mute. For first-time players it schedules a spawn teleport, raises the
 * persistent id counter, broadcasts the new number and fires PlayerFirstJoinEvent.
 */
package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.API.PlayerFirstJoinEvent;
import at.Dorberen.Essentials.Application.EMethods;
import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Commands.Command_globalmute;
import at.Dorberen.Essentials.Enums.EVENTS;
import at.Dorberen.Essentials.Stuff.LocationManager;
import at.Dorberen.Essentials.Stuff.PvPPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener{
    public Join(){
        ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this,ESSENTIALS.getInstance());
    }
    /**
     * Keyed by Player object with the host name as the value, and shared statically with other
     * code. This file only adds entries or overwrites them.
     */
    public static HashMap<Player, String> PlayerIP = new HashMap<>();

    @EventHandler
    public void on(PlayerJoinEvent e){
        Player p = e.getPlayer();
        if(EMethods.isEventEnabled(EVENTS.JOIN)){
            // The default message is cleared whenever the toggle is on, so a disabled custom
            // message leaves the join silent.
            e.setJoinMessage(null);
            File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//events.yml");
            FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            if(cfg.getBoolean("JOIN.Message.Enabled"))
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("JOIN.Message.Message").replace("%player%", p.getName())));
        }
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();
        PvPPlayer.registerPvPPlayer(p);
        for(Player all : Bukkit.getOnlinePlayers()){
            if(all.getAddress() == p.getAddress()){
                    // The first branch only records a new key whose host is not yet a value.
                    // Otherwise the entry is updated and staff are alerted. For example, A joins
                    // from host H and is simply recorded; then B joins from H, H is already a
                    // value, and staff see DoubleAccount.0 plus one line each for A and B.
                    if((!PlayerIP.containsKey(p)) && (!PlayerIP.containsValue(p.getAddress().getHostName()))){
                        PlayerIP.put(p,p.getAddress().getHostName());
                    }else{
                        PlayerIP.put(p, p.getAddress().getHostName());
                        for(Player online : Bukkit.getOnlinePlayers()){
                            if(online.hasPermission("Essentials.notify.doubleaccountdetection") || online.hasPermission("Essentials.notify")){
                                online.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.Detection.DoubleAccount.0").replace("%player%", p.getName()).replace("%ip%", p.getAddress().getHostName())));
                                for(Map.Entry<Player, String> entry: PlayerIP.entrySet()){
                                        // The match uses contains on the stored host name, not
                                        // equality.
                                        if(entry.getValue().contains(p.getAddress().getHostName())) {
                                            // These colors use the section sign directly, so no &
                                            // translation is applied.
                                            online.sendMessage(Messages.PREFIX + "§a" + entry.getKey().getName() + " §8[§c" + entry.getValue() + "§8]");
                                        }
                                }
                            }
                        }
                    }
            }
        }
        if(p.hasPermission("Essentials.notify") || p.hasPermission("Essentials.notify.globalmute")){
            if(Command_globalmute.gmute){
               p.sendMessage("");
               p.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.Notify.GlobalMute")));
               p.sendMessage("");
            }
        }
        // hasPlayedBefore is false only on a player's first visit, so the spawn teleport, counter
        // and broadcast happen once per player.
        if(!p.hasPlayedBefore()){
            Bukkit.getScheduler().scheduleSyncDelayedTask(ESSENTIALS.getInstance(), new Runnable() {
                @Override
                public void run() {
                    if(LocationManager.getLocation("spawn") != null){
                        p.teleport(LocationManager.getLocation("spawn"));
                    }
                        // The new number is computed before the save. The broadcast and the event
                        // therefore use it even when saving throws and the exception is swallowed.
                        int id = ESSENTIALS.getInstance().getConfig().getInt("id");
                        int newid = id + 1;
                        try {
                            ESSENTIALS.getInstance().getConfig().set("id", newid);
                            ESSENTIALS.getInstance().saveConfig();
                        } catch (Exception e1) {
                        }
                    Bukkit.broadcastMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OTHER.Notify.NewPlayer").replace("%player%", p.getName()).replace("%id%", newid+"")));
                    // Listeners get the player together with the same number shown in the
                    // broadcast.
                    PlayerFirstJoinEvent event = new PlayerFirstJoinEvent(p, newid);
                    Bukkit.getPluginManager().callEvent(event);
                }
            }, 5);
        }
    }
}
