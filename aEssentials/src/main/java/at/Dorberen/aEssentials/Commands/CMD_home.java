/*
 * Handles /home, which teleports a player to the home saved under the Home.* keys in their own
 * file plugins/aEssentials/players/<uuid>.yml. Players with the cooldown bypass permission are
 * teleported at once. Everyone else gets a delayed task that runs after Home_TeleportCooldown
 * seconds, read from the main config. The teleports map marks players with a pending task and
 * taskIds holds each task's id. The move listener, registered in the same constructor, cancels the
 * pending teleport when the player moves more than 0.1 blocks, and the task clears both maps
 * itself when it fires.
 */
package at.Dorberen.aEssentials.Commands;

import at.Dorberen.aEssentials.Main;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class CMD_home implements CommandExecutor, Listener {

	public CMD_home() {
		Main.getInstance().getCommand("home").setExecutor(this);
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}
	
    /**
     * Holds the players with a pending delayed home teleport; the value is always true and only
     * the key's presence matters.
     */
    final Map<Player, Boolean> teleports = new HashMap<>();

    /**
     * Id of each player's pending delayed teleport task.
     */
    private final Map<Player, Integer> taskIds = new HashMap<>();
    
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		File file = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!cs.hasPermission("aEssentials.cmd.home")) {
			String msg = cfg.getString("NoPermission");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}
		
		Player p = (Player) cs;
		
		File playerFile = new File("plugins//aEssentials//players//" + p.getUniqueId().toString() +".yml");
		FileConfiguration playerCfg = YamlConfiguration.loadConfiguration(playerFile);
		
		// A missing Has_Home key reads as false, so a player without a file gets HOME_Fail_None.
		if(!playerCfg.getBoolean("Has_Home")) {
			String msg = cfg.getString("HOME_Fail_None");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}
		
		if(p.hasPermission("aEssentials.bypass.cooldown.home")) {
			String msg2 = cfg.getString("HOME_Success");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg2));
			World w = Bukkit.getWorld(playerCfg.getString("Home.world"));
        	Double x = playerCfg.getDouble("Home.X");
        	Double y = playerCfg.getDouble("Home.Y");
        	Double z = playerCfg.getDouble("Home.Z");
        	// Yaw and pitch are read as whole numbers, so a stored yaw of 93.7 becomes 93.0.
        	float yaw = playerCfg.getInt("Home.Yaw");
        	float pitch = playerCfg.getInt("Home.Pitch");
        	Location loc = new Location(w, x, y, z, yaw, pitch);
        	p.teleport(loc);
			return true;
		}
		
        // A second /home while one is pending does nothing and sends no message, because the
        // player is already in the map.
        if (!teleports.containsKey(p)) {
        	teleports.put(p, true);
            String msg1 = cfg.getString("HOME_Message");
            // %seconds% shows the configured value, and the delay below is that value times 20
            // ticks; for example, 3 seconds gives 60 ticks.
            msg1 = msg1.replace("%seconds%", Main.getInstance().getConfig().getInt("Home_TeleportCooldown") + "");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg1));
            // The task uses playerCfg as it was loaded now, so a home changed during the wait is
            // not picked up.
            taskIds.put(p, Main.getInstance().getServer().getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
            public void run() {
    	        	// The player is checked again because a move may have removed them; after
    	        	// teleporting, both maps are cleared so a later /home can start a new task.
    	        	if(teleports.containsKey(p)) {
    	        	World w = Bukkit.getWorld(playerCfg.getString("Home.world"));
    	        	Double x = playerCfg.getDouble("Home.X");
    	        	Double y = playerCfg.getDouble("Home.Y");
    	        	Double z = playerCfg.getDouble("Home.Z");
    	        	float yaw = playerCfg.getInt("Home.Yaw");
    	        	float pitch = playerCfg.getInt("Home.Pitch");
    	        	Location loc = new Location(w, x, y, z, yaw, pitch);
    	        	p.teleport(loc);
    	        	String msg2 = cfg.getString("HOME_Success");
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg2));
    	        	teleports.remove(p);
    	        	taskIds.remove(p);
            }
            }
            }, 20L * Main.getInstance().getConfig().getInt("Home_TeleportCooldown")).getTaskId());
        }
        return true;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
    	// Only changes in position count: turning the head leaves from and to at distance 0, so
    	// the teleport stays pending.
    	if (teleports.containsKey(e.getPlayer()) && e.getFrom().distance(e.getTo()) > 0.1D) {
            this.teleports.remove(e.getPlayer());

            File file = new File("plugins//aEssentials//messages.yml");
    		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    		String msg = cfg.getString("TELEPORT_Fail_Move");
    		e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
            // The task id is removed and cancelled in one step, so the run() body never fires and
            // both maps are clear for this player.
            Main.getInstance().getServer().getScheduler().cancelTask(taskIds.remove(e.getPlayer()));
		} 
    }	
}
