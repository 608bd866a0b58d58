/*
 * Handles the /essentials command. The constructor registers the instance as the command's
 * executor. onCommand first checks the configured language, then either shows a help screen in
 * that language or, given the single argument reloadconfig, reloads the plugin config. Every
 * branch returns true, so the server never prints the command's usage text. The language is read
 * from the config again at each check instead of being kept in a field.
 */
package at.Dorberen.Essentials.Application;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

@SuppressWarnings( { "rawtypes", "unchecked" } )
public class Command_essentials implements CommandExecutor {

	// Registers this object as executor of the essentials command through the plugin instance, so
	// constructing it is all the wiring the command needs.
	public Command_essentials() {
		ESSENTIALS.getInstance().getCommand("essentials").setExecutor(this);
	}
	
	// Shown in both help screens as the number of commands.
	int amount = 39;
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg2, String[] args) {
		// The comparison is exact and case-sensitive, so a value such as german fails. Any
		// language other than GERMAN or ENGLISH stops the command here, before any argument is
		// looked at.
		if(
		!ESSENTIALS.getInstance().getConfig().getString("language").equals("GERMAN") &&
		!ESSENTIALS.getInstance().getConfig().getString("language").equals("ENGLISH")
		) {
			cs.sendMessage(Messages.PREFIX + "§cNo valid language detected. Cancelling the command </essentials>.");
			cs.sendMessage(Messages.PREFIX + "§cValid languages: §eGERMAN§c, §eENGLISH");
			return true;
		}
		// With no arguments, the help screen shown matches the configured language.
		if(args.length == 0) {
			if(ESSENTIALS.getInstance().getConfig().getString("language").equals("GERMAN")) {
				sendHelp_GERMAN(cs);
			}else if(ESSENTIALS.getInstance().getConfig().getString("language").equals("ENGLISH")) {
				sendHelp_ENGLISH(cs);
			}else {
				cs.sendMessage(Messages.PREFIX + "§cYou did not select a valid language, this may contain errors!");
				cs.sendMessage(Messages.PREFIX + "§cValid languages: §eGERMAN");
			}
		}else if(args.length == 1) {
			if(args[0].equalsIgnoreCase("reloadconfig")) {
				// The language for the confirmation is read after the reload. If the reloaded file
				// names neither language, the reload still happens but no confirmation is sent.
				ESSENTIALS.getInstance().reloadConfig();
				if(ESSENTIALS.getInstance().getConfig().getString("language").equals("GERMAN")) {
					cs.sendMessage(Messages.PREFIX + "§aKonfiguration erfolgreich neugeladen.");
				}else if(ESSENTIALS.getInstance().getConfig().getString("language").equals("ENGLISH")) {
					cs.sendMessage(Messages.PREFIX + "§aConfiguration successfully reloaded.");
				}
			}else {
				// Any other single argument lists reloadconfig as the only valid one. Two or more
				// arguments send nothing at all.
				if(ESSENTIALS.getInstance().getConfig().getString("language").equals("GERMAN")) {
					cs.sendMessage(Messages.PREFIX + "§aVerfügbare Argumente§7: §ereloadconfig");
				}else if(ESSENTIALS.getInstance().getConfig().getString("language").equals("ENGLISH")) {
					cs.sendMessage(Messages.PREFIX + "§aValid arguments§7: §ereloadconfig");
				}
			}
		}
		return true;
	}
	
	// Sends the German help block, taking the version from the plugin description and the command
	// count from amount.
	public void sendHelp_GERMAN(CommandSender cs) {
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
		cs.sendMessage("§8» §baEssentials §fversion §d" + ESSENTIALS.getInstance().getDescription().getVersion() + " §fvon §bQuillmark");
		cs.sendMessage("§8» §fDu hast als Sprache §bDeutsch §fausgewählt!");
		cs.sendMessage("§8» §baEssentials §fbesitzt momentan §d" + this.amount + " §fBefehle.");
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
		cs.sendMessage("§8» §e<> §8- §3Nötiges Argument (Musst du benutzen)");
		cs.sendMessage("§8» §e[] §8- §3Optional (Nicht umbedingt nötig)");
		cs.sendMessage("§8» §5Permissions §8- §eEssentials.cmd.<COMMAND>");
		cs.sendMessage("§8» §5Permissions §7- §eBeispiel: Essentials.cmd.broadcast");
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
	}
	
	public void sendHelp_ENGLISH(CommandSender cs) {
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
		cs.sendMessage("§8» §baEssentials §fversion §d" + ESSENTIALS.getInstance().getDescription().getVersion() + " §fby §bQuillmark");
		cs.sendMessage("§8» §fYou have chosen §bEnglish §fas your language!");
		cs.sendMessage("§8» §baEssentials §fowns §d" + this.amount + " §fCommands.");
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
		cs.sendMessage("§8» §e<> §8- §3Needed Argument (You have to use it)");
		cs.sendMessage("§8» §e[] §8- §3Optional (You do not have to use it)");
		cs.sendMessage("§8» §5Permissions §8- §eEssentials.cmd.<COMMAND>");
		cs.sendMessage("§8» §5Permissions §7- §eExample: Essentials.cmd.broadcast");
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
	}

}
