/*
 * Starts every command and listener of the plugin in one pass, constructing each once and keeping
 * no reference to it. The listeners shown here register themselves with the plugin manager in
 * their constructors, so construction is all that wires them up. Calling load more than once would
 * create, and for those listeners register, duplicate instances.
 */
package at.Dorberen.Essentials.Stuff;

import at.Dorberen.Essentials.Application.CMD_ESSENTIALS;
import at.Dorberen.Essentials.Commands.Command_addlore;
import at.Dorberen.Essentials.Commands.Command_afk;
import at.Dorberen.Essentials.Commands.Command_antiad;
import at.Dorberen.Essentials.Commands.Command_broadcast;
import at.Dorberen.Essentials.Commands.Command_burn;
import at.Dorberen.Essentials.Commands.Command_cc;
import at.Dorberen.Essentials.Commands.Command_censor;
import at.Dorberen.Essentials.Commands.Command_clear;
import at.Dorberen.Essentials.Commands.Command_day;
import at.Dorberen.Essentials.Commands.Command_delhome;
import at.Dorberen.Essentials.Commands.Command_enderchest;
import at.Dorberen.Essentials.Commands.Command_feed;
import at.Dorberen.Essentials.Commands.Command_fix;
import at.Dorberen.Essentials.Commands.Command_fly;
import at.Dorberen.Essentials.Commands.Command_gamemode;
import at.Dorberen.Essentials.Commands.Command_giveall;
import at.Dorberen.Essentials.Commands.Command_globalmute;
import at.Dorberen.Essentials.Commands.Command_hat;
import at.Dorberen.Essentials.Commands.Command_heal;
import at.Dorberen.Essentials.Commands.Command_home;
import at.Dorberen.Essentials.Commands.Command_invsee;
import at.Dorberen.Essentials.Commands.Command_list;
import at.Dorberen.Essentials.Commands.Command_maintenance;
import at.Dorberen.Essentials.Commands.MSG;
import at.Dorberen.Essentials.Commands.Command_night;
import at.Dorberen.Essentials.Commands.Command_ping;
import at.Dorberen.Essentials.Commands.RENAME;
import at.Dorberen.Essentials.Commands.Command_sethome;
import at.Dorberen.Essentials.Commands.Command_setwarp;
import at.Dorberen.Essentials.Commands.SKULL;
import at.Dorberen.Essentials.Commands.ONTIME;
import at.Dorberen.Essentials.Commands.SETSPAWN;
import at.Dorberen.Essentials.Commands.SPAWN;
import at.Dorberen.Essentials.Commands.SPEC;
import at.Dorberen.Essentials.Commands.Command_sun;
import at.Dorberen.Essentials.Commands.Command_tp;
import at.Dorberen.Essentials.Commands.Command_tpa;
import at.Dorberen.Essentials.Commands.Command_tpall;
import at.Dorberen.Essentials.Commands.Command_warp;
import at.Dorberen.Essentials.Commands.Command_warps;
import at.Dorberen.Essentials.Commands.Command_workbench;
import at.Dorberen.Essentials.Listeners.AsyncPlayerChatListener;
import at.Dorberen.Essentials.Listeners.AsyncPlayerPreLoginListener;
import at.Dorberen.Essentials.Listeners.EntityDamageListener;
import at.Dorberen.Essentials.Listeners.PlayerCommandPreprocessListener;
import at.Dorberen.Essentials.Listeners.Death;
import at.Dorberen.Essentials.Listeners.PlayerDropItemListener;
import at.Dorberen.Essentials.Listeners.PlayerJoinListener;
import at.Dorberen.Essentials.Listeners.PlayerMoveListener;
import at.Dorberen.Essentials.Listeners.PlayerQuitListener;
import at.Dorberen.Essentials.Listeners.ServerListPingListener;
import at.Dorberen.Essentials.Listeners.SignChangeListener;

public class StuffLoader {
	
	/**
	 * Commands are created first and listeners after. Each construction is a separate statement,
	 * so an exception from one constructor stops every later one from being created.
	 */
	public static void load() {
		
		// The main plugin command object is created before the individual commands.
		new CMD_ESSENTIALS();
		new Command_afk();
		new Command_broadcast();
		new Command_burn();
		new Command_cc();
		new Command_clear();
		new Command_day();
		new Command_night();
		new Command_enderchest();
		new Command_fly();
		new Command_gamemode();
		new Command_feed();
		new Command_invsee();
		new Command_list();
		// The globalmute command's static gmute flag is read by PlayerJoinListener to remind staff
		// on join.
		new Command_globalmute();
		new Command_heal();
		new RENAME();
		new Command_tp();
		new Command_fix();
		new Command_workbench();
		new SPAWN();
		new SETSPAWN();
		new SPEC();
		new Command_tpall();
		new SKULL();
		new Command_hat();
		new Command_giveall();
		new Command_home();
		new Command_sethome();
		new Command_delhome();
		new ONTIME();
		new Command_sun();
		new Command_tpa();
		new Command_ping();
		new MSG();
		new Command_addlore();
		new Command_maintenance();
		new Command_censor();
		new Command_antiad();
		new Command_setwarp();
		new Command_warps();
		new Command_warp();
		
		/**
		 * LISTENER
		 */
		new AsyncPlayerChatListener();
		// Join, move, quit and server-list ping handling are enabled here, and each constructor
		// registers its instance with the plugin manager.
		new PlayerJoinListener();
		// Relies on Command_afk, created above, for the AFK collection it checks on every move.
		new PlayerMoveListener();
		// Cleans up the vanish set and the PlayerIP map that the join listener fills.
		new PlayerQuitListener();
		new Death();
		new SignChangeListener();
		new ServerListPingListener();
		new PlayerCommandPreprocessListener();
		new PlayerDropItemListener();
		new EntityDamageListener();
		new AsyncPlayerPreLoginListener();
		
	}

}
