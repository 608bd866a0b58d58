package at.Dorberen.Essentials.Application;

import at.Dorberen.Essentials.API.PlayTimeLevelUPEvent;
import at.Dorberen.Essentials.Enums.SPRACHE;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Timer {
	
	/**
	 * Runs on the main thread every 1200 ticks (60 s at 20 ticks/s), first after one minute. Each
	 * run adds one minute to every online player's file.
	 */
	public static void startTimer() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(ESSENTIALS.getInstance(), new Runnable() {
			@Override
			public void run() {
	            for(Player players : Bukkit.getOnlinePlayers()) {
	            	File file = new File("plugins//"+ESSENTIALS.getInstance().getDescription().getName()+"//players//" + players.getUniqueId().toString()+".yml");
					FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
					int days = cfg.getInt(".days");
					int hours = cfg.getInt(".hours");
					int minutes = cfg.getInt(".minutes");
					minutes++;
					
					cfg.set(".minutes", minutes);
					try {
						// The new minute is saved before any rollover, so it persists whatever the
						// event outcome.
						cfg.save(file);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					
					// Worked example: 0d 23h 59m becomes 60m, then 0m with 24h, and then 1d 0h 0m
					// in the same run.
					if(minutes == 60) {
						PlayTimeLevelUPEvent event = new PlayTimeLevelUPEvent(players);
						Bukkit.getPluginManager().callEvent(event);
						if(event.isCancelled()) return;
						
						cfg.set(".minutes", 0);
						hours++;
						cfg.set(".hours", hours);
						try {
							cfg.save(file);
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						if(ESSENTIALS.SprachenAuswahl == SPRACHE.GERMAN) {
							players.sendMessage(Messages.PREFIX + "§aDeine Spielzeit ist um §6eine Stunde §agestiegen!");
						}else if(ESSENTIALS.SprachenAuswahl == SPRACHE.ENGLISH) {
							players.sendMessage(Messages.PREFIX + "§aYour playtime increased by §61 hour§a!");
						}
					}
					// Uses the hours value just incremented above, so a day rolls over in the same
					// run as the hour.
					if(hours == 24) {
						cfg.set(".hours", 0);
						days++;
						cfg.set(".days", days);
						try {
							cfg.save(file);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
	            }
            }
		}, 1200, 1200);
	}

}
