package at.Dorberen.Essentials.Stuff;

import at.Dorberen.Essentials.Application.CMD_ESSENTIALS;
import at.Dorberen.Essentials.Commands.ADDLORE;
import at.Dorberen.Essentials.Commands.AFK;
import at.Dorberen.Essentials.Commands.ANTIAD;
import at.Dorberen.Essentials.Commands.BROADCAST;
import at.Dorberen.Essentials.Commands.BURN;
import at.Dorberen.Essentials.Commands.CC;
import at.Dorberen.Essentials.Commands.CENSOR;
import at.Dorberen.Essentials.Commands.CLEAR;
import at.Dorberen.Essentials.Commands.DAY;
import at.Dorberen.Essentials.Commands.DELHOME;
import at.Dorberen.Essentials.Commands.ENDERCHEST;
import at.Dorberen.Essentials.Commands.FEED;
import at.Dorberen.Essentials.Commands.FIX;
import at.Dorberen.Essentials.Commands.FLY;
import at.Dorberen.Essentials.Commands.GAMEMODE;
import at.Dorberen.Essentials.Commands.GIVEALL;
import at.Dorberen.Essentials.Commands.GLOBALMUTE;
import at.Dorberen.Essentials.Commands.HAT;
import at.Dorberen.Essentials.Commands.HEAL;
import at.Dorberen.Essentials.Commands.HOME;
import at.Dorberen.Essentials.Commands.INVSEE;
import at.Dorberen.Essentials.Commands.LIST;
import at.Dorberen.Essentials.Commands.MAINTENANCE;
import at.Dorberen.Essentials.Commands.MSG;
import at.Dorberen.Essentials.Commands.NIGHT;
import at.Dorberen.Essentials.Commands.ONTIME;
import at.Dorberen.Essentials.Commands.PING;
import at.Dorberen.Essentials.Commands.RENAME;
import at.Dorberen.Essentials.Commands.SETHOME;
import at.Dorberen.Essentials.Commands.SETSPAWN;
import at.Dorberen.Essentials.Commands.SKULL;
import at.Dorberen.Essentials.Commands.SPAWN;
import at.Dorberen.Essentials.Commands.SPEC;
import at.Dorberen.Essentials.Commands.TP;
import at.Dorberen.Essentials.Commands.TPA;
import at.Dorberen.Essentials.Commands.TPALL;
import at.Dorberen.Essentials.Commands.WORKBENCH;
import at.Dorberen.Essentials.Listeners.Chat;
import at.Dorberen.Essentials.Listeners.Damage;
import at.Dorberen.Essentials.Listeners.Death;
import at.Dorberen.Essentials.Listeners.Drop;
import at.Dorberen.Essentials.Listeners.Join;
import at.Dorberen.Essentials.Listeners.MOTD;
import at.Dorberen.Essentials.Listeners.Move;
import at.Dorberen.Essentials.Listeners.PreLogin;
import at.Dorberen.Essentials.Listeners.Quit;
import at.Dorberen.Essentials.Listeners.SignChange;
import at.Dorberen.Essentials.Listeners.WrongCMD;

/**
 * Central startup point that instantiates every command and listener.
 */
public class StuffLoader
{	
	/**
	 * Each constructor registers its own instance (shown for the listeners), so the objects are
	 * not kept. Calling load twice would register every handler twice.
	 */
	public static void load()
	{
		new CMD_ESSENTIALS();
		new AFK();
		new BROADCAST();
		new BURN();
		new CC();
		new CLEAR();
		new DAY();
		new NIGHT();
		new ENDERCHEST();
		new FLY();
		new GAMEMODE();
		new FEED();
		new INVSEE();
		new LIST();
		new GLOBALMUTE();
		new HEAL();
		new RENAME();
		new TP();
		new FIX();		
		new WORKBENCH();		
		new SPAWN();		
		new SETSPAWN();	
		new SPEC();
		new TPALL();
		new SKULL();
		new HAT();
		new GIVEALL();
		new HOME();
		new SETHOME();
		new DELHOME();
		new ONTIME();
		new TPA();
		new PING();
		new MSG();
		new ADDLORE();
		new MAINTENANCE();
		new CENSOR();
		new ANTIAD();
		
		// Listeners come after commands. Move and Quit use AFK.afk and SPEC.vanish, which are
		// static fields on those classes.
		new Chat();
		new Join();
		new Move();
		new Quit();
		new Death();
		new SignChange();
		new MOTD();
		new WrongCMD();
		new Drop();
		new Damage();
		new PreLogin();
	}
}
