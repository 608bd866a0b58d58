/*
 * Counts each online player's play time once a minute, keeping days, hours and minutes in a
 * per-player YAML file. Each run loads the file, adds one minute and saves. At 60 minutes it fires
 * a PlayTimeLevelUPEvent and, unless that is cancelled, resets minutes, adds an hour and tells the
 * player in the selected language. At 24 hours it resets hours and adds a day.
 */
package at.Dorberen.Essentials.Application;

import at.Dorberen.Essentials.API.PlayTimeLevelUPEvent;
import at.Dorberen.Essentials.Enums.SPRACHE;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Timer
{
	
	
	
	
	public static void startTimer()
	{
		Bukkit.getConsoleSender().sendMessage(Messages.PREFIX + "Module PLAYTIME successfully loaded");

		// The task runs on the main server thread. At 20 ticks per second, 20*60 ticks is one
		// minute, used as both the first delay and the period.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(ESSENTIALS.getInstance(), new Runnable()
		{
			@Override
			public void run()
			{
				for(Player players : Bukkit.getOnlinePlayers())
				{
					
					
					// The file is named by the player's UUID.
					File file2 = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//" + "players//" + players.getUniqueId().toString() + ".yml");
		            FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
		            
		            
		            // getInt gives 0 for a missing key, so a new player starts at zero.
		            int days = cfg2.getInt(".days");
					int hours = cfg2.getInt(".hours");
		            int minutes = cfg2.getInt(".minutes");
					
		            minutes  =minutes  + 1;
		            cfg2.set(".minutes", minutes);
					try {
						cfg2.save(file2);
					} catch (IOException e1) {
						
						e1.printStackTrace();
					}
					// A stored value of 59 becomes 60 here and triggers the rollover.
					if(minutes == 60)
						{
							PlayTimeLevelUPEvent event = new PlayTimeLevelUPEvent(players);
							Bukkit.getPluginManager().callEvent(event);
							if(event.isCancelled()) return;
							
							cfg2.set(".minutes", 0);
							hours = hours + 1;
							cfg2.set(".hours", hours);
							
							try {
								cfg2.save(file2);
							} catch (IOException e) {
								
								e.printStackTrace();
							}
							if(ESSENTIALS.SprachenAuswahl == SPRACHE.GERMAN)
							{
								players.sendMessage(Messages.PREFIX + "§aDeine Spielzeit ist um §6eine Stunde §agestiegen!");
							}
							else if(ESSENTIALS.SprachenAuswahl == SPRACHE.ENGLISH)
							{
								players.sendMessage(Messages.PREFIX + "§aYour playtime increased by §61 hour§a!");
							}
							
							
						}
							// hours is the local value, which has only grown if the hour branch
							// above ran.
							if(hours == 24)
							{
								cfg2.set(".hours", 0);
								
								days = days  + 1;
					            cfg2.set(".days", days);
								
								try {
									cfg2.save(file2);
								} catch (IOException e) {
									
									e.printStackTrace();
								}
								
							}
					
					
				}

			}
			
		}, 20*60 , 20*60); // runs once per minute (1200 ticks)
	}

	

}
