/*
 * Serves as the plugin's entry point: onEnable records the running instance in a static field,
 * runs the loader, copies the default config, has Messages write each default YAML file that is
 * absent, then makes the players folder and locs.yml before logging to the console. Other classes
 * reach the plugin through getInstance.
 */
package at.Dorberen.aEssentials;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin {
	
	private static Main main;
	public File location = new File(getDataFolder(), "locs.yml");
	public File ordner = new File(getDataFolder(), "players");
	public File settings = new File(getDataFolder(), "settings.yml");	
	public Scoreboard sb;
	public Objective obj;
	
	public ArrayList<Player> test = new ArrayList<>();



	@Override
	public void onEnable() {
		// Set before anything else so code run during enable can call getInstance; it returns null
		// until onEnable runs.
		main = this;
		at.Dorberen.aEssentials.Stuff.ClassLoader.load();
		loadConfig();
		Messages.registerSettings();
		Messages.registerMessages();
		Messages.registerBanManagerMessages();
		Messages.registerTitles();
		Messages.registerActionbar();
		Messages.registerCensor();
		
		
		try{
			// mkdir makes only the last folder level, so the data folder itself must already exist
			// by this point.
			if(!ordner.exists()){
				ordner.mkdir();
			}
			if(!location.exists()){
			try {
				location.createNewFile();
			} catch (IOException e) {
					e.printStackTrace();
			}
		}
		}catch(Exception err){
			
		}
		Bukkit.getConsoleSender().sendMessage(Messages.PREFIX + "§aaEssentials version " + Main.getInstance().getDescription().getVersion() +  " by Kestrel successfully enabled!");
		super.onEnable();
	}

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(Messages.PREFIX + "§aaEssentials version " + Main.getInstance().getDescription().getVersion() +  " by Kestrel successfully disabled!");
		super.onDisable();
	}
	
	
	public static Main getInstance() {
		return main;
	}
	
	public void loadConfig(){
	    getConfig().options().copyDefaults(true);
	    saveConfig();
	
	}



}
