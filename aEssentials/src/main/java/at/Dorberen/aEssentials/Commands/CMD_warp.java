/*
 * Handles /warp by reading a named warp's position from its own YAML file and teleporting the
 * player there, either at once or after a configured delay. The command handler records a pending
 * teleport in two player-keyed maps and schedules the move, while the move listener watches those
 * same maps and calls off the pending teleport when the player walks away. The scheduled task only
 * teleports if the player's entry is still present when it runs.
 */
package at.Dorberen.aEssentials.Commands;

import at.Dorberen.aEssentials.Main;
import at.Dorberen.aEssentials.Messages;

import java.io.File;
import java.io.IOException;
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

public class CMD_warp implements CommandExecutor, Listener {
	
	public CMD_warp() {
		Main.getInstance().getCommand("warp").setExecutor(this);
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
		}

	/**
	 * Marks players with a teleport waiting to run; the stored value is always true, so only the
	 * presence of the key matters.
	 */
	final Map<Player,Boolean> teleports = new HashMap<>();
	// pending delayed teleport task per player
	private final Map<Player,Integer> taskIds = new HashMap<>();
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		
		File file = new File("plugins//aEssentials//messages.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!cs.hasPermission("aEssentials.cmd.warp")){
			String msg = cfg.getString("NoPermission");
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}
		
		if(!(cs instanceof Player)) {
			cs.sendMessage(Messages.FAIL_CONSOLE);
			return true;
		}
		Player p = (Player) cs;
		
		if(args.length != 1){
			p.sendMessage(Messages.FAIL_SYNTAX + "/warp <Warp>");
			return true;
		}
		
		// The warp name is joined straight into the path, so "spawn" reads warps/spawn.yml, and
		// its keys are prefixed with the same name (spawn.world, spawn.X and so on).
		File file2 = new File("plugins//aEssentials//warps//" + args[0] + ".yml");
		FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
		
		
		// Both checks must pass: the file has to exist and its resolved path has to sit inside the
		// warps folder.
		if(!file2.exists() || !isInWarpFolder(file2)){
			String msg = cfg.getString("WARP_Fail");
			msg = msg.replace("%warp%", args[0]);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}else{
			
			// Players with the bypass permission skip the delay, the pending maps and the move
			// check entirely.
			if(p.hasPermission("aEssentials.bypass.cooldown.warp")){
				
				
				String msg2 = cfg.getString("WARP_Success");
				msg2 = msg2.replace("%warp%", args[0]);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg2));
				
				World w = Bukkit.getWorld(cfg2.getString(args[0] + ".world"));
		        Double x = cfg2.getDouble(args[0] + ".X");
		        Double y = cfg2.getDouble(args[0] + ".Y");
		        Double z = cfg2.getDouble(args[0] + ".Z");
		        // Yaw and pitch are read with getInt, so only whole numbers from the file are
		        // used, then widened to float.
		        float yaw = cfg2.getInt(args[0] + ".Yaw");
		        float pitch = cfg2.getInt(args[0] + ".Pitch");
		        Location loc = new Location(w, x, y, z, yaw, pitch);
		        p.teleport(loc);
		        return true;
			}
			
			// A second /warp while one is pending does nothing and sends no message; the first
			// request keeps its target.
			if(!teleports.containsKey(p)){
				teleports.put(p, true);
				String msg1 = cfg.getString("WARP_Message");
				msg1 = msg1.replace("%seconds%", Main.getInstance().getConfig().getInt("Warp_TeleportCooldown") +"");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg1));
				
				taskIds.put(p, Main.getInstance().getServer().getScheduler().runTaskLater(Main.getInstance(),new Runnable() {

					@Override
					public void run() {
						// The entry is gone if onMove cancelled this teleport, so the check avoids
						// a move the player has already called off.
						if(teleports.containsKey(p)){
							World w = Bukkit.getWorld(cfg2.getString(args[0] + ".world"));
					        Double x = cfg2.getDouble(args[0] + ".X");
					        Double y = cfg2.getDouble(args[0] + ".Y");
					        Double z = cfg2.getDouble(args[0] + ".Z");
					        float yaw = cfg2.getInt(args[0] + ".Yaw");
					        float pitch = cfg2.getInt(args[0] + ".Pitch");
					        Location loc = new Location(w, x, y, z, yaw, pitch);
					        p.teleport(loc);
					        
					        String msg2 = cfg.getString("WARP_Success");
							msg2 = msg2.replace("%warp%", args[0]);
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg2));
					        
							teleports.remove(p);
							taskIds.remove(p);
						}
					}
				},20L*Main.getInstance().getConfig().getInt("Warp_TeleportCooldown")).getTaskId());
			}
			return true;
		
		}	
	}
	/**
	 * Compares canonical paths, which resolve "." and ".." segments, so a name such as ../messages
	 * points outside the warps folder and is rejected; a failure to resolve a path counts as
	 * outside.
	 */
	private static boolean isInWarpFolder(File file) {
		try {
			// The trailing separator stops a sibling folder whose name merely starts with "warps"
			// from passing the prefix test.
			String base = new File("plugins//aEssentials//warps").getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException ex) {
			return false;
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e){
		if(teleports.containsKey(e.getPlayer())){
			// Only a change of position counts, since turning the head alters yaw and pitch but
			// leaves the distance at zero; a step of 0.1 blocks or less is also ignored.
			if(e.getFrom().distance(e.getTo()) > 0.1){
				teleports.remove(e.getPlayer());
				
				File file = new File("plugins//aEssentials//messages.yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				
				String msg = cfg.getString("TELEPORT_Fail_Move");
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				// The task id is removed along with the flag so the scheduled run is stopped
				// rather than left to check a missing entry.
				Integer taskId = taskIds.remove(e.getPlayer());
				if(taskId != null){
					Main.getInstance().getServer().getScheduler().cancelTask(taskId);
				}
			}
		}
	}
}
