/*
 * Provides the /ae admin command: senders without aEssentials.cmd.ae see only a one-line version
 * notice, while permitted senders pick one of three subcommands. Any other argument count or
 * unknown word falls back to the help page. Each page is a fixed series of chat lines framed by
 * header lines, with the plugin version read from the plugin description at call time. The reload
 * subcommand rereads the plugin's main config and echoes four of its values so the sender can see
 * what was loaded.
 */
package at.Dorberen.aEssentials.Commands;

import at.Dorberen.aEssentials.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMD_aEssentials implements CommandExecutor {
	
	public CMD_aEssentials() {
		// Binds itself to the ae command at construction, so creating one instance wires it up;
		// the command must be declared in the plugin description for getCommand to find it.
		Main.getInstance().getCommand("ae").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		
		// Returning true here and elsewhere keeps Bukkit from printing the command's usage text.
		if(cs.hasPermission("aEssentials.cmd.ae") == false) {
			// These lines use section-sign colour codes directly, so, unlike the YAML messages
			// written with & codes, they need no translation step.
			cs.sendMessage("§3This server is running §aaEssentials §3version §a" + Main.getInstance().getDescription().getVersion() + " §3by §aSampleDev.");
			return true;
		} else {
			// Exactly one argument is accepted, so both /ae and /ae reload now show the help page.
			if(args.length != 1) {
				sendHelp(cs);
				return true;
			}
			
			// Matching ignores case, so /ae PERMISSIONS and /ae permissions behave the same.
			if(args[0].equalsIgnoreCase("permissions")) {
				sendPermissions(cs);
			} else
			if(args[0].equalsIgnoreCase("commands")) {
				sendCommands(cs);
			} else
			if(args[0].equalsIgnoreCase("reload")){
				// The reload comes first so the getConfig calls below report the fresh values; the
				// messages files used by the kick, burn and cash commands are loaded per call and
				// are not touched here.
				Main.getInstance().reloadConfig();
				
				cs.sendMessage("§7------------------------------[§3INFORMATIONAL§7]------------------------------");
				cs.sendMessage("§8» §aThe §6config.yml §ahas been reloaded.");
				// A missing key shows as false or 0, since these getters fall back to those
				// defaults.
				cs.sendMessage("§8» §6ConsoleOutput §a(Recommended)§8: §e" + Main.getInstance().getConfig().getBoolean("ConsoleOutput"));
				cs.sendMessage("§8» §6MaxLevel§8: §e" + Main.getInstance().getConfig().getInt("MaxLevel"));
				cs.sendMessage("§8» §6Home_TeleportCooldown§8: §e" + Main.getInstance().getConfig().getInt("Home_TeleportCooldown"));
				cs.sendMessage("§8» §6Warp_TeleportCooldown§8: §e" + Main.getInstance().getConfig().getInt("Warp_TeleportCooldown"));
				cs.sendMessage("§8» §c§oPlease note that this command is experimental and may not work correctly.");
				cs.sendMessage("§7------------------------------[§3INFORMATIONAL§7]------------------------------");
			} else {
				sendHelp(cs);
			}
		}
		
		return true;
	} 
	
	/**
	 * Sent both for a wrong argument count and for an unknown subcommand.
	 */
	public void sendHelp(CommandSender cs) {
		cs.sendMessage("§7------------------------------[§3INFORMATIONAL§7]------------------------------");
		cs.sendMessage("§3You are running §aaEssentials §3version §a" + Main.getInstance().getDescription().getVersion() + " §3by §aSampleDev.");
		cs.sendMessage("§8» §3You see the §cAdministrative Help Page");
		cs.sendMessage("§8» §3/ae §epermissions §8- §aShows Permissions Help Page");
		cs.sendMessage("§8» §3/ae §ecommands §8- §aShows Commands Help Page");
		cs.sendMessage("§8» §3/ae §ereload §8- §aReloads config.yml §c[EXPERIMENTAL]");
		// An empty line serves as a spacer before the closing frame.
		cs.sendMessage("");
		cs.sendMessage("§7------------------------------[§3INFORMATIONAL§7]------------------------------");
	}
	
	/**
	 * This method shows all permissions of the Plugin 
	 * -------------------------------------------------- 
	 * to the CommandSender
	 * @param cs
	 */
	public void sendPermissions(CommandSender cs) {
		cs.sendMessage("§7------------------------------[§3PERMISSIONS§7]------------------------------");
		cs.sendMessage("§3You are running §aaEssentials §3version §a" + Main.getInstance().getDescription().getVersion() + " §3by §aSampleDev.");
		cs.sendMessage("§8» §3Basically, every permission is built the same way:");
		cs.sendMessage("§8» §7aEssentials.cmd.§eday §3gives the player access to /day.");
		cs.sendMessage("§8» ");
		cs.sendMessage("§8» §3If you want him/her to also be able to");
		cs.sendMessage("§8» §3set it in different worlds (use arguments), they");
		cs.sendMessage("§8» §3also need the §7aEssentials.cmd.§eday.others §3permission.");
		cs.sendMessage("§8» ");
		cs.sendMessage("§8» §3This is the same with every other command.");
		cs.sendMessage("§8» §3Here is a list of some commands & their permissions:");
		cs.sendMessage("§8» ");
		cs.sendMessage("§8» §3/gmute §8- §7aEssentials.cmd.§egmute");
		cs.sendMessage("§8» §3/tp [Player] §8- §7aEssentials.cmd.§etp");
		cs.sendMessage("§8» §3/tp [Player] [toPlayer] §8- §7aEssentials.cmd.§etp.others");
		cs.sendMessage("§8» §3/feed §8- §7aEssentials.cmd.§efeed");
		cs.sendMessage("§8» §3/feed [Player] §8- §7aEssentials.cmd.§efeed.others");
		cs.sendMessage("§8» ");
		cs.sendMessage("§8» §5§nOther Permissions");
		cs.sendMessage("§8» ");
		// The kick command checks aEssentials.bypass.kick, the first of the variants listed here.
		cs.sendMessage("§8» §7aEssentials.bypass.§e<kick/cc/gmute>");
		cs.sendMessage("§8» §7aEssentials.allow.§e<chat/drop>");
		cs.sendMessage("§8» §7aEssentials.notify.§eactiveGmute");
		cs.sendMessage("§8» §7aEssentials.signs.§ecolor");
		cs.sendMessage("§8» §7aEssentials.disable.§e<fall/poison/drown/fire>");
		cs.sendMessage("§7------------------------------[§3PERMISSIONS§7]------------------------------");
	}
	
	/**
	 * This method shows every command of the Plugin
	 * -------------------------------------------------- 
	 * to the CommandSender
	 * @param cs
	 */
	public void sendCommands(CommandSender cs) {
		cs.sendMessage("§7------------------------------[§3COMMANDS§7]------------------------------");
		cs.sendMessage("§3You are running §aaEssentials §3version §a" + Main.getInstance().getDescription().getVersion() + " §3by §aSampleDev.");
		cs.sendMessage("§8» §e<> §8- §3Needed argument (You have to use it)");
		cs.sendMessage("§8» §e[] §8- §3Optional (You dont need to use it)");
		// Both parts are required, matching the at-least-two-argument check in the kick handler.
		cs.sendMessage("§8» §3/kick <Player> <Reason>");
		cs.sendMessage("§8» §3/ae");
		cs.sendMessage("§8» §3/burn <Player> <Seconds>");
		// With no arguments /cash shows the sender's own balance; any other use of the handler
		// needs all three parts.
		cs.sendMessage("§8» §3/cash [add/remove/set] [Player] [Amount]");
		cs.sendMessage("§8» §3/cc");
		cs.sendMessage("§8» §3/clear [Player]");
		cs.sendMessage("§8» §3/day [World]");
		cs.sendMessage("§8» §3/feed [Player]");
		cs.sendMessage("§8» §3/gm <0/1/2/3> [Player]");
		cs.sendMessage("§8» §3/gmute");
		cs.sendMessage("§8» §3/hat");
		cs.sendMessage("§8» §3/heal [Player]");
		cs.sendMessage("§8» §3/invsee <Player>");
		cs.sendMessage("§8» §3/night [World]");
		cs.sendMessage("§8» §3/sun [World]");
		cs.sendMessage("§8» §3/tp <Player> [toPlayer]");
		cs.sendMessage("§8» §3/tpall");
		cs.sendMessage("§8» §3/tphere <Player>");
		cs.sendMessage("§7------------------------------[§3COMMANDS§7]------------------------------");
	}

}
