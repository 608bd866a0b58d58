/*
 * Builds one instance of each listener and command class at start-up through the single public
 * entry point load, listeners first and commands second. No instance is kept, so whatever each
 * class needs in order to take effect must happen inside its own constructor. This class only
 * decides which classes are created and in what order, and adding a listener or command means one
 * import plus one constructor call in the matching method below.
 */
package at.Dorberen.aEssentials.Stuff;

import at.Dorberen.aEssentials.BanManager.CMD_Kick;
import at.Dorberen.aEssentials.Commands.CMD_aEssentials;
import at.Dorberen.aEssentials.Commands.CMD_burn;
import at.Dorberen.aEssentials.Commands.CMD_cash;
import at.Dorberen.Essentials.Commands.Command_cc;
import at.Dorberen.aEssentials.Commands.CMD_censor;
import at.Dorberen.aEssentials.Commands.CMD_clear;
import at.Dorberen.aEssentials.Commands.CMD_day;
import at.Dorberen.aEssentials.Commands.CMD_feed;
import at.Dorberen.Essentials.Commands.Command_gamemode;
import at.Dorberen.aEssentials.Commands.CMD_gmute;
import at.Dorberen.aEssentials.Commands.CMD_hat;
import at.Dorberen.aEssentials.Commands.CMD_heal;
import at.Dorberen.aEssentials.Commands.CMD_home;
import at.Dorberen.aEssentials.Commands.CMD_invsee;
import at.Dorberen.aEssentials.Commands.CMD_level;
import at.Dorberen.aEssentials.Commands.CMD_night;
import at.Dorberen.Essentials.Commands.Command_rename;
import at.Dorberen.aEssentials.Commands.CMD_sethome;
import at.Dorberen.aEssentials.Commands.CMD_setwarp;
import at.Dorberen.aEssentials.Commands.CMD_sun;
import at.Dorberen.aEssentials.Commands.CMD_toggle;
import at.Dorberen.Essentials.Commands.Command_tp;
import at.Dorberen.aEssentials.Commands.CMD_tpall;
import at.Dorberen.aEssentials.Commands.CMD_tphere;
import at.Dorberen.aEssentials.Commands.CMD_warp;
import at.Dorberen.aEssentials.Listener.Chat;
import at.Dorberen.Essentials.Listeners.EntityDamageListener;
import at.Dorberen.aEssentials.Listener.PlayerDropListener;
import at.Dorberen.aEssentials.Listener.PlayerJoinListener;
import at.Dorberen.Essentials.Listeners.SignChangeListener;
import at.Dorberen.aEssentials.Listener.WrongCMDListener;

public class ClassLoader
{
    /**
     * Runs both creation steps in a fixed order; calling it again constructs every listener and
     * command class a second time.
     */
    public static void load()
    {
        registerListeners();
        registerCommands();
    }

    /**
     * Creates the six listener objects, and their constructors run in the order written here.
     */
    private static void registerListeners()
    {
        new PlayerJoinListener();
        new Chat();
        new PlayerDropListener();
        new WrongCMDListener();
        new SignChangeListener();
        new EntityDamageListener();
    }
    /**
     * Creates one object for each of the twenty-six command classes, with constructors running top
     * to bottom.
     */
    private static void registerCommands()
    {
        new CMD_heal();
        new CMD_feed();
        new Command_tp();
        new CMD_tphere();
        new CMD_tpall();
        new CMD_cash();
        new Command_cc();
        new Command_gamemode();
        new CMD_clear();
        new CMD_Kick();
        new CMD_day();
        new CMD_night();
        new CMD_sun();
        new CMD_invsee();
        new CMD_burn();
        new CMD_hat();
        new CMD_gmute();
        new CMD_aEssentials();
        new CMD_level();
        new Command_rename();
        new CMD_sethome();
        new CMD_home();
        new CMD_setwarp();
        new CMD_warp();
        new CMD_toggle();
        new CMD_censor();
    }
}
