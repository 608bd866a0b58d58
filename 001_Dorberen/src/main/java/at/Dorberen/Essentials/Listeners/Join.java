package at.Dorberen.Essentials.Listeners;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.Messages;
import at.Dorberen.Essentials.Commands.GLOBALMUTE;
import at.Dorberen.Essentials.Stuff.LocationManager;
import at.Dorberen.Essentials.Stuff.PvPPlayer;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener
{
	
	
	
	public Join()
		{
			ESSENTIALS.getInstance().getServer().getPluginManager().registerEvents(this, ESSENTIALS.getInstance());
			
		}
	
	/**
	 * Keyed by Player object with the host name as value; entries are dropped on quit.
	 */
	public static HashMap<Player, String> PlayerIP = new HashMap<Player, String>();
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		
		
		
		
		
		
		
		
		
	Player p = e.getPlayer();
		
		PvPPlayer.registerPvPPlayer(p);
		
		
		
		for(Player all : Bukkit.getOnlinePlayers())
		{
				// Compares address objects by reference, not by value.
				if(all.getAddress()==p.getAddress())
				{
					// A first entry is recorded quietly; if this player is already listed or the
					// host is already present, the entry is refreshed and staff are alerted.
					if(!PlayerIP.containsKey(p) && !PlayerIP.containsValue(p.getAddress().getHostName()))
					{
						PlayerIP.put(p, p.getAddress().getHostName());
					}
					else
					{
						PlayerIP.put(p, p.getAddress().getHostName());
						for(Player online : Bukkit.getOnlinePlayers())
						{
							if(online.hasPermission("Essentials.notify.doubleaccountdetection"))
							{
								ESSENTIALS.sendHelp(online, "§cDie IP von §e" + p.getName() + " §c[§e" + p.getAddress().getHostName() + "§c] ist bereits am Server vorhanden!", "§cThe IP of §e" + p.getName() + " §c[§e" + p.getAddress().getHostName() + "§c] is already online!");
								
								// Lists every recorded player whose host contains the joining
								// host, including the joining player.
								for(Map.Entry<Player, String> entry : PlayerIP.entrySet())
								{
									if(entry.getValue().contains(p.getAddress().getHostName()))
									{
										online.sendMessage(Messages.PREFIX + "§a" +entry.getKey().getName() + " §8[§c" + entry.getValue() + "§8]");
									}
								}
							}
						
						}
					}
				}
		}
		
		
		
		if(p.hasPermission("Essentials.notify") || p.hasPermission("Essentials.notify.globalmute"))
		{
			if(GLOBALMUTE.gmute)
			{

				// Blank lines frame the notice so it stands out in chat.
				p.sendMessage("");
				ESSENTIALS.sendHelp(p, "§c[NOTIFY] §7GlobalMute ist momentan §aaktiv§7.", "§c[NOTIFY] §7GlobalMute is §aenabled§7.");
				p.sendMessage("");
				
			}
			
			
			
			
			
			
		}
		
		
		
		
		
		
		
		
		

		if(!p.hasPlayedBefore())
		{
			
			// Delayed 5 ticks so the teleport and broadcast happen after the join has finished.
			Bukkit.getScheduler().scheduleSyncDelayedTask(ESSENTIALS.getInstance(), new Runnable()
			{
				@Override
				public void run()
				{
					
					if(LocationManager.getLocation("spawn")!=null)
					{
						p.teleport(LocationManager.getLocation("spawn"));
					}
					
					
					
					// A missing "id" reads as 0, so the first new player is #1.
					int id = ESSENTIALS.getInstance().getConfig().getInt("id");
					
					int newid = id + 1;
					
					try
					{
						ESSENTIALS.getInstance().getConfig().set("id", newid);
						ESSENTIALS.getInstance().saveConfig();
					}
					catch(Exception custom) {}
					
					ESSENTIALS.sendHelp("§a" + p.getName() + " §fist neu auf dem Server!" + " §8[§c#" + newid + "§8]",
					"§a" + p.getName() + " §fis new on the server!" + " §8[§c#" + newid + "§8]");

					
					
				}
			}, 5L);
			
		}
		

		
		

	}
	
	
	

}
