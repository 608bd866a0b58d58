/*
 * Handles the /essentials command. It first checks the configured language. With no arguments it
 * shows the full help page in German or English. The argument "reloadconfig" reloads the plugin
 * config, and any other single argument lists the valid argument. The constructor binds the
 * instance as executor for "essentials", so building it is the only setup step, and the plugin
 * instance must already exist when that happens. Two or more arguments produce no output, and
 * every path returns true, so Bukkit never prints the command's usage text.
 */
package at.Dorberen.Essentials.Application;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMD_ESSENTIALS implements CommandExecutor {
	
	public CMD_ESSENTIALS() {
		// getCommand looks the name up in the plugin's plugin.yml and returns null if "essentials"
		// is not declared there, so setExecutor would then throw during construction.
		ESSENTIALS.getInstance().getCommand("essentials").setExecutor(this);
	}

	/**
	 * Fixed count printed in both help headers; it is not derived from the lines the help methods
	 * send, so adding or removing a command entry means changing this number by hand.
	 */
	int amount = 39;
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		// The language is read fresh from the config on every call and compared case-sensitively,
		// so "german" fails this check. Because the check returns before any argument handling,
		// even "reloadconfig" is refused while the configured value is anything other than GERMAN
		// or ENGLISH.
		if(!ESSENTIALS.getInstance().getConfig().getString("language").equals("GERMAN") && !ESSENTIALS.getInstance().getConfig().getString("language").equals("ENGLISH")) {
			cs.sendMessage(Messages.PREFIX + "§cNo valid language detected. Cancelling the command </essentials>.");
			cs.sendMessage(Messages.PREFIX + "§cValid languages: §eGERMAN§c, §eENGLISH");
			return true;
		}
		
		// With no arguments, the help page matching the configured language is sent.
		if(args.length == 0) {
			if(ESSENTIALS.getInstance().getConfig().getString("language").equals("GERMAN")) {
				sendHelp_GERMAN(cs);
			}else if(ESSENTIALS.getInstance().getConfig().getString("language").equals("ENGLISH")) {
				sendHelp_ENGLISH(cs);
			}else {
				cs.sendMessage(Messages.PREFIX+ "§cYou did not select a valid language, this may contain errors!");
				cs.sendMessage(Messages.PREFIX+ "§cValid languages: §eGERMAN");
			}
		}else if(args.length == 1) {
			// The match ignores case, so "ReloadConfig" works too. reloadConfig re-reads
			// config.yml from disk before the language is read again for the reply. If the reload
			// switches the language from GERMAN to ENGLISH, the confirmation comes out in English.
			// If the reloaded value matches neither language, no confirmation is sent at all.
			if(args[0].equalsIgnoreCase("reloadconfig")) {
				ESSENTIALS.getInstance().reloadConfig();
				if(ESSENTIALS.getInstance().getConfig().getString("language").equals("GERMAN")) {
					cs.sendMessage(Messages.PREFIX + "§aKonfiguration erfolgreich neugeladen.");
				}else if(ESSENTIALS.getInstance().getConfig().getString("language").equals("ENGLISH")) {
					cs.sendMessage(Messages.PREFIX + "§aConfiguration successfully reloaded.");
				}
			}else {
				// Any other single argument, for example "help", only tells the sender which
				// argument is accepted.
				if(ESSENTIALS.getInstance().getConfig().getString("language").equals("GERMAN")) {
					cs.sendMessage(Messages.PREFIX + "§aVerfügbare Argumente§7: §ereloadconfig");
				}else if(ESSENTIALS.getInstance().getConfig().getString("language").equals("ENGLISH")) {
					cs.sendMessage(Messages.PREFIX + "§aValid arguments§7: §ereloadconfig");
				}
			}
		}
		
		// Reached by every path that did not return early, including calls with two or more
		// arguments, which send nothing.
		return true;
	}
	
	
	
	/**
	 * Sends the German help page. It opens with a header showing the plugin version from its
	 * description and the fixed command count. A legend follows, explaining <> for required and []
	 * for optional arguments and giving the permission pattern. Then comes one clickable line, and
	 * finally one line per command. The § sequences are Minecraft formatting codes; §m strikes
	 * through the dashes so they render as a divider.
	 */
	public void sendHelp_GERMAN(CommandSender cs) {
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
		cs.sendMessage(("§8» §baEssentials §fversion §d" + ESSENTIALS.getInstance().getDescription().getVersion() + " §fvon §bKestrel"));
		cs.sendMessage(("§8» §fDu hast als Sprache §bDeutsch §fausgewählt!"));
		cs.sendMessage(("§8» §baEssentials §fbesitzt momentan §d" + amount + " §fBefehle."));
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
		cs.sendMessage("§8» §e<> §8- §3Nötiges Argument (Musst du benutzen)");
		cs.sendMessage("§8» §e[] §8- §3Optional (Nicht umbedingt nötig)");
		cs.sendMessage("§8» §5Permissions §8- §eEssentials.cmd.<COMMAND>");
		cs.sendMessage("§8» §5Permissions §7- §eBeispiel: Essentials.cmd.broadcast");
		// A click action can only be attached to a chat component, not to a plain string. That is
		// why this line is built as a TextComponent and sent through cs.spigot() instead of
		// sendMessage(String).
		TextComponent msg = new TextComponent(("§8» §fSiehe §d§lHIER §ffür weitere Hilfe."));
		msg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/aessentials.32685/"));
		
		
		
		cs.spigot().sendMessage(msg);
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
		// Each command gets exactly one line here; the English page lists the same commands in the
		// same order, so changes belong in both methods.
		cs.sendMessage("§8» §e/afk §8- §aWechsle den AFK Modus");
		cs.sendMessage("§8» §e/enderchest [Spieler] §8- §aÖffnet eine EnderChest");
		cs.sendMessage("§8» §e/broadcast <Nachricht> §8- §aBroadcastet eine Nachricht");
		cs.sendMessage("§8» §e/burn <Spieler> <Sekunden> §8- §aSetzt einen Spieler in Brand");
		cs.sendMessage("§8» §e/cc §8- §aLeert den Chat");		
		cs.sendMessage("§8» §e/clear [Spieler] §8- §aLeert das Inventar");
		cs.sendMessage("§8» §e/day [Welt] §8- §aStellt die Zeit auf Tag");
		cs.sendMessage("§8» §e/night [Welt] §8- §aStellt die Zeit auf Nacht");
		cs.sendMessage("§8» §e/fly [Spieler] §8- §aÄndert den Flugmodus");
		cs.sendMessage("§8» §e/gamemode <Spielmodus> [Spieler] §8- §aÄndert den Spielmodus");
		cs.sendMessage("§8» §e/feed [Spieler] §8- §aSättigt einen Spieler");
		cs.sendMessage("§8» §e/invsee <Spieler> §8- §aÖffnet das Inventar eines Spielers");
		cs.sendMessage("§8» §e/list §8- §aZeigt die Spieler-Liste an");
		cs.sendMessage("§8» §e/globalmute <on/off> §8- §aZeigt die Spieler-Liste an");
		cs.sendMessage("§8» §e/heal [Spieler] §8- §aHeilt einen Spieler");
		cs.sendMessage("§8» §e/rename <Name> §8- §aBenennt ein Item um");
		cs.sendMessage("§8» §e/tp <Spieler> [Spieler] §8- §aTeleportier dich zu einem Spieler");
		cs.sendMessage("§8» §e/fix §8- §aRepariert das Item in deiner Hand");
		cs.sendMessage("§8» §e/workbench §8- §aÖffnet eine Werkbank");
		cs.sendMessage("§8» §e/spawn §8- §aTeleportiert dich zum Spawn");
		cs.sendMessage("§8» §e/setspawn §8- §aSetzt den Spawn");
		cs.sendMessage("§8» §e/spec <Spieler/off> §8- §aSpectate einen Spieler");
		cs.sendMessage("§8» §e/tpall §8- §aTeleportiert alle Spieler zu dir");
		cs.sendMessage("§8» §e/skull <Name> §8- §aGibt dir den Kopf eines Spielers");
		cs.sendMessage("§8» §e/hat §8- §aSetzt dir dein Item auf den Kopf");
		cs.sendMessage("§8» §e/giveall <Item ID> <Anzahl> §8- §aGibt allen Spielern ein Item");
		cs.sendMessage("§8» §e/home <Home> §8- §aTeleportiert dich zu einer Basis");
		cs.sendMessage("§8» §e/sethome [Home] §8- §aSetzt eine Basis");
		cs.sendMessage("§8» §e/delhome <Home> §8- §aLöscht eine Basis");
		cs.sendMessage("§8» §e/msg <Spieler> <Nachricht> §8- §aSendet eine private Nachricht");
		cs.sendMessage("§8» §e/ontime [Spieler] §8- §aZeigt die Spielzeit an");
		cs.sendMessage("§8» §e/tpa <Spieler> §8- §aTeleport Anfrage senden");
		cs.sendMessage("§8» §e/tpaccept §8- §aTeleport Anfrage annehmen");
		cs.sendMessage("§8» §e/tpdeny §8- §aTeleport Anfrage ablehnen");
		cs.sendMessage("§8» §e/ping [Spieler] §8- §aZeigt den Ping an");
		cs.sendMessage("§8» §e/addlore [Text] §8- §aFügt dem Item eine Lore hinzu");
		cs.sendMessage("§8» §e/maintenance <on/off/whitelist> [add/remove] [Spieler] §8- §aWartungs-Verwaltung");
		cs.sendMessage("§8» §e/censor <add/remove> <Wort> §8- §aZensur-Verwaltung");
		cs.sendMessage("§8» §e/antiad <add/remove> <Domain> §8- §aWerbungs-Verwaltung");
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
	}
	
	/**
	 * English counterpart of sendHelp_GERMAN with the same structure and command order. It is
	 * chosen when the language setting is exactly ENGLISH.
	 */
	public void sendHelp_ENGLISH(CommandSender cs) {
		
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
		// The version comes from the plugin description at runtime, so it follows whatever
		// plugin.yml declares without edits here.
		cs.sendMessage(("§8» §baEssentials §fversion §d" + ESSENTIALS.getInstance().getDescription().getVersion() + " §fby §bKestrel"));
		cs.sendMessage(("§8» §fYou have chosen §bEnglish §fas your language!"));
		cs.sendMessage(("§8» §baEssentials §fowns §d" + amount + " §fCommands."));
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
		cs.sendMessage("§8» §e<> §8- §3Needed Argument (You have to use it)");
		cs.sendMessage("§8» §e[] §8- §3Optional (You do not have to use it)");
		cs.sendMessage("§8» §5Permissions §8- §eEssentials.cmd.<COMMAND>");
		cs.sendMessage("§8» §5Permissions §7- §eExample: Essentials.cmd.broadcast");
		// Same component approach as the German page: the click action only works on a component
		// sent via cs.spigot().
		TextComponent msg = new TextComponent(("§8» §fVisit §d§lTHIS §fpage for more help."));
		msg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/aessentials.32685/"));
		
		
		
		cs.spigot().sendMessage(msg);
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
		// Command lines mirror the German list one for one; keep the two lists aligned when
		// adding, removing or renaming a command.
		cs.sendMessage("§8» §e/afk §8- §aToggle the AFK-Mode");
		cs.sendMessage("§8» §e/enderchest [Player] §8- §aOpens the EnderChest of a player");
		cs.sendMessage("§8» §e/broadcast <Message> §8- §aBroadcasts a message on the server");
		cs.sendMessage("§8» §e/burn <Player> <Seconds> §8- §aSets a player on fire");
		cs.sendMessage("§8» §e/cc §8- §aClears the Chat");
		cs.sendMessage("§8» §e/clear [Player] §8- §aClears a player's inventory");
		cs.sendMessage("§8» §e/day [World] §8- §aSets the time to Day");
		cs.sendMessage("§8» §e/night [World] §8- §aSets the time to Night");
		cs.sendMessage("§8» §e/fly [Player] §8- §aToggles Fly");
		cs.sendMessage("§8» §e/gamemode <GameMode> [Player] §8- §aChanges a player's gamemode");
		cs.sendMessage("§8» §e/feed [Player] §8- §aFeeds a player");
		cs.sendMessage("§8» §e/invsee <Player> §8- §aOpens a player's inventory");
		cs.sendMessage("§8» §e/list §8- §aShows how many players are online");
		cs.sendMessage("§8» §e/globalmute <on/off> §8- §aToggles globalmute");
		cs.sendMessage("§8» §e/heal [Player] §8- §aHeals a player");
		cs.sendMessage("§8» §e/rename <Name> §8- §aRenames a item");
		cs.sendMessage("§8» §e/tp <Player> [Player] §8- §aTeleport to a player");
		cs.sendMessage("§8» §e/fix §8- §aRepairs the tool in your hand");
		cs.sendMessage("§8» §e/workbench §8- §aOpens a mobile workbench");
		cs.sendMessage("§8» §e/spawn §8- §aTeleports you to spawn");
		cs.sendMessage("§8» §e/setspawn §8- §aSets the spawn");
		cs.sendMessage("§8» §e/spec <Player/off> §8- §aSpectate a player (Vanish)");
		cs.sendMessage("§8» §e/tpall §8- §aTeleports all online players to your current location");
		cs.sendMessage("§8» §e/skull <Name> §8- §aGives you the head of a player");
		cs.sendMessage("§8» §e/hat §8- §aUses your current item as your helmet");
		cs.sendMessage("§8» §e/giveall <Item ID> <Amount> §8- §aGives all online players a certain item");
		cs.sendMessage("§8» §e/home <Home> §8- §aTeleports you to one of your homes");
		cs.sendMessage("§8» §e/sethome [Home] §8- §aSet a home");
		cs.sendMessage("§8» §e/delhome <Home> §8- §aDeletes a home");
		cs.sendMessage("§8» §e/msg <Player> <Message> §8- §aPrivate messaging");
		cs.sendMessage("§8» §e/ontime [Player] §8- §aShows a player's playtime");
		cs.sendMessage("§8» §e/tpa <Player> §8- §aAsk for a teleport");
		cs.sendMessage("§8» §e/tpaccept §8- §aAccept a teleport request");
		cs.sendMessage("§8» §e/tpdeny §8- §aDecline a teleport request");
		cs.sendMessage("§8» §e/ping [Player] §8- §aShows a player's ping");
		cs.sendMessage("§8» §e/addlore [Text] §8- §aAdds a lore to your item");
		cs.sendMessage("§8» §e/maintenance <on/off/whitelist> [add/remove] [Player] §8- §aMaintenance Administration");
		cs.sendMessage("§8» §e/censor <add/remove> <Word> §8- §aCensor-Management");
		cs.sendMessage("§8» §e/antiad <add/remove> <Domain> §8- §aAnti Advertisement");
		// Closing divider, identical to the opening ones, so the page is visually framed in chat.
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
	}

}
