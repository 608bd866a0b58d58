/*
 * Builds and reads the plugin's chat-message templates, with one YAML file per language under the
 * plugin's languages folder. load_GERMAN and load_ENGLISH each open their file, creating it if it
 * is absent, and register a default text for each message path. They then save with copyDefaults
 * on, so only paths missing from the file are written and values already in it stay as edited.
 * getConfiguration picks a file from the shared ESSENTIALS.SprachenAuswahl setting and reads one
 * path from disk per call. The load method for the active language has to run first, or lookups
 * find no key and return null.
 */
package at.Dorberen.Essentials.Application;

import at.Dorberen.Essentials.Enums.SPRACHE;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds only static methods and no fields; the chosen language lives in
 * ESSENTIALS.SprachenAuswahl, so each call uses that field's value at the moment it runs.
 */
public class MessageTemplates
{
	
	/**
	 * 
	 * Get configuration by path.
	 * 
	 * @param path Path of the language message.
	 * @return Message in the selected language as a String, or null if no supported language is selected.
	 */
	public static String getConfiguration(String path) {
		// Each branch parses the whole YAML file again, so edits to the file on disk show up on
		// the next call without a reload, at the cost of one file read per message.
		if(ESSENTIALS.SprachenAuswahl == SPRACHE.GERMAN) {
			// The doubled slashes collapse to single separators when java.io.File normalizes the
			// path, giving plugins/<plugin name>/languages/GERMAN.yml, the same file load_GERMAN
			// writes.
			File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//languages//GERMAN.yml");
			// loadConfiguration does not need the file to exist; when it is absent the result is
			// an empty configuration, so the getString below yields null.
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			// No defaults are attached to this freshly loaded configuration, so a path missing
			// from the file returns null rather than the built-in text. Example: with GERMAN
			// selected and the file saved by load_GERMAN, path AFK.Yes returns "&7* %player% ist
			// nun abwesend." with the & codes and the %player% token still unreplaced.
			return cfg.getString(path);
		}
		
		// Only reached when the GERMAN test failed; the two comparisons are exclusive, so at most
		// one branch returns.
		if(ESSENTIALS.SprachenAuswahl == SPRACHE.ENGLISH) {
			// Same layout as the German path, ending in ENGLISH.yml, which is the file
			// load_ENGLISH writes.
			File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//languages//ENGLISH.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			return cfg.getString(path);
		}
		
		// Reached for any other SprachenAuswahl value, including null, so a null result can mean
		// either an unsupported language or a path that is missing from the file.
		return null;
	}
	
	
	/**
	 * 
	 * Load German translations.
	 * 
	 */
	@SuppressWarnings("deprecation")
	public static void load_GERMAN() {
		// This path must stay identical to the one getConfiguration builds for GERMAN; if the
		// folder or file name changes here, lookups there stop finding the saved texts.
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//languages//GERMAN.yml");
		// The file is loaded before the existence check; for a missing file this gives an empty
		// configuration, so all defaults registered below are written on save.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// The console notice is sent only when the file did not exist before this call, so it
		// marks a first creation for this language.
		if(!file.exists()) {
			try {
				// On later starts the file already exists, and the values an admin has edited in
				// it are kept by the save at the end.
				file.createNewFile();
				// Uses the section-sign formatting character directly instead of the & form used
				// by the templates, because this string goes straight to the console sender with
				// no conversion step in between.
				Bukkit.getConsoleSender().sendMessage("\u00a7f[aESSENTIALS] \u00a7aLanguage template for language \u00a7eGERMAN \u00a7asuccessfully created.");
			} catch (IOException e) {
				
			}
		}
		
		// The header is set again on each load, with the version from the plugin description, so
		// the saved file's header follows the running version while message values are left alone.
		cfg.options().header("Message Template GERMAN for aEssentials version " + ESSENTIALS.getInstance().getDescription().getVersion() + " by Example Dev");
		
		// OVERALL
		cfg.addDefault("OVERALL.Fail.Syntax", "&eSyntax&7: &f");
		// addDefault only registers a fallback in the configuration's defaults; nothing reaches
		// the file until copyDefaults(true) and save at the end, and a path already present in the
		// file keeps its file value.
		cfg.addDefault("OVERALL.Fail.Offline", "&cDieser Spieler ist offline.");
		cfg.addDefault("OVERALL.Fail.NonExist", "&cDieser Spieler war noch nie auf dem Server.");
		cfg.addDefault("OVERALL.Fail.Console", "&cDies ist als Konsole nicht möglich.");
		// Tokens such as %perm% are stored as literal text; nothing in this class replaces them,
		// so the sender of the message has to replace each token by name, and a token renamed in
		// an edited file no longer matches.
		cfg.addDefault("OVERALL.Fail.Permission", "&cDu besitzt die Berechtigung &e%perm% &cnicht.");
		
		// CHAT
		cfg.addDefault("CHAT.GlobalMute.Fail", "&cGlobalMute ist momentan aktiv.");
		
		// ADDLORE
		cfg.addDefault("ADDLORE.Fail", "&cDu musst ein Item in der Hand halten.");
		// Colours are written as & followed by a code character and stay in that form in the saved
		// file; they are not converted to the section sign here.
		cfg.addDefault("ADDLORE.Success", "&aLore erfolgreich hinzugefügt: &f%lore%");
		
		// AFK
		cfg.addDefault("AFK.Yes", "&7* %player% ist nun abwesend.");
		cfg.addDefault("AFK.No", "&7* %player% ist wieder da.");
		
		// ANTIAD
		cfg.addDefault("ANTIAD.Add.Success", "&fDie Domain &a%word% &fwurde erfolgreich zur Liste hinzugefügt.");
		// ANTIAD, CENSOR and MAINTENANCE share the same Add/Remove and Success/Fail shape, where
		// by their wording Fail means the entry was already on the list or was not on it.
		cfg.addDefault("ANTIAD.Add.Fail", "&cDie Domain &a%word% &cbefindet sich bereits auf der Liste.");
		cfg.addDefault("ANTIAD.Remove.Success", "&fDie Domain &a%word% &fwurde erfolgreich von der Liste entfernt.");
		cfg.addDefault("ANTIAD.Remove.Fail", "&cDie Domain &a%word% &cbefindet sich nicht auf der Liste.");
		
		// BURN
		cfg.addDefault("BURN.Success", "&fDu hast &a%player% &ffür &a%seconds% &fin Brand gesetzt.");
		
		// CC
		cfg.addDefault("CC.Except", "&fDein Chat wurde nicht geleert, da du ein Staff-Member bist.");
		// %player% here names the one who cleared the chat, while CC.Except is a separate text
		// with no token.
		cfg.addDefault("CC.Cleared", "&fDer Chat wurde von &a%player% &fgeleert.");
		
		// CENSOR
		cfg.addDefault("CENSOR.Add.Success", "&fDas Wort &a%word% &fwurde erfolgreich zur Liste hinzugefügt.");
		cfg.addDefault("CENSOR.Add.Fail", "&cDas Wort &a%word% &cbefindet sich bereits auf der Liste.");
		cfg.addDefault("CENSOR.Remove.Success", "&fDas Wort &a%word% &fwurde erfolgreich von der Liste entfernt.");
		cfg.addDefault("CENSOR.Remove.Fail", "&cDas Wort &a%word% &cbefindet sich nicht auf der Liste.");
		
		// CLEAR
		cfg.addDefault("CLEAR.Player", "&fDein Inventar wurde geleert.");
		// The .Player and .Target variants split one action into the text for the player who ran
		// it and the text for the affected player, with %target% and %player% naming the other
		// side in each.
		cfg.addDefault("CLEAR.Target.Message.Player", "&fDu hast das Inventar von &a%target% &fgeleert.");
		cfg.addDefault("CLEAR.Target.Message.Target", "&fDein Inventar wurde von &a%player% &fgeleert.");
		
		// TIME
		cfg.addDefault("TIME.Fail.World", "&cDie Welt &a%world% &cexistiert nicht.");
		// DAY and NIGHT are uppercase path segments; YAML keys in Bukkit configurations are
		// case-sensitive, so lookups must use this exact casing.
		cfg.addDefault("TIME.DAY.Success", "&fDu hast die Zeit in &a%world% &fauf &aTag &fgesetzt.");
		cfg.addDefault("TIME.NIGHT.Success", "&fDu hast die Zeit in &a%world% &fauf &aNacht &fgesetzt.");
		
		// WEATHER
		cfg.addDefault("WEATHER.SUN.Success", "&fDu hast das Wetter in &a%world% &fauf &aKlar &fgesetzt.");
		
		// HOME
		cfg.addDefault("HOME.Null", "&cDu hast noch keine Basis gesetzt!");
		cfg.addDefault("HOME.Fail.NonExist", "&cDu hast das Home &a%home% &cnicht gesetzt. Bitte achte auf Groß und Kleinschreibung!");
		cfg.addDefault("HOME.NewHomes", "&fDu besitzt nun &a%homes% &fHomes.");
		// %cd% fills in the number of seconds named in the text, for example "Teleportiere zur
		// Basis in 5 Sekunden" once 5 is substituted.
		cfg.addDefault("HOME.HOME.Teleport.Pending", "&fTeleportiere zur Basis in &b%cd% &fSekunden, bewege dich nicht..");
		cfg.addDefault("HOME.HOME.Teleport.Success", "&fTeleportation zur Basis erfolgreich.");
		cfg.addDefault("HOME.HOME.Teleport.Fail", "&cTeleportierung abgebrochen. Bewege dich nicht!");
		cfg.addDefault("HOME.DELHOME.Success", "&fDas Home &a%home% &fwurde erfolgreich entfernt.");
		// %homes% is also used in HOME.NewHomes, so both texts expect the same kind of value, a
		// count of homes.
		cfg.addDefault("HOME.SETHOME.Fail.Enough_Homes", "&cDu besitzt bereits %homes% Homes!");
		cfg.addDefault("HOME.SETHOME.Fail.Already_Set", "&cDu hast bereits ein Home namens %home% gesetzt!");
		cfg.addDefault("HOME.SETHOME.Success", "&fDu hast eine Basis namens &b%home% &fgesetzt.");
		
		// ENDERCHEST
		cfg.addDefault("ENDERCHEST.Success.Player", "&fDu hast deine EnderChest geöffnet.");
		cfg.addDefault("ENDERCHEST.Success.Target", "&fDu hast die EnderChest von &a%target% &fgeöffnet.");
		
		// SATURATION
		cfg.addDefault("SATURATION.FEED.Success.Own", "&fDein Hunger wurde gesättigt.");
		cfg.addDefault("SATURATION.FEED.Success.Player", "&fDu hast den Hunger von &a%target% &fgesättigt.");
		cfg.addDefault("SATURATION.FEED.Success.Target", "&fDein Hunger wurde von &a%player% &fgesättigt.");
		
		cfg.addDefault("SATURATION.HEAL.Success.Own", "&fDu wurdest geheilt.");
		cfg.addDefault("SATURATION.HEAL.Success.Player", "&fDu hast &b%target% &fgeheilt.");
		cfg.addDefault("SATURATION.HEAL.Success.Target", "&fDu wurdest von &b%player% &fgeheilt.");
		
		// FIX
		cfg.addDefault("FIX.Fail.Item", "&cDu musst ein Item in der Hand halten.");
		cfg.addDefault("FIX.Fail.NonValid", "&cUngültiges Item. Gültig: &aWaffen, Werkzeuge, Rüstungen");
		cfg.addDefault("FIX.Success", "&fDas Item in deiner Hand wurde &arepariert&f.");
		
		// FLY
		cfg.addDefault("FLY.Player.Enable", "&fDu hast dir Fly &aaktiviert&f.");
		cfg.addDefault("FLY.Player.Disable", "&fDu hast dir Fly &cdeaktiviert&f.");
		
		cfg.addDefault("FLY.Target.Enable.Player", "&fDu hast &a%target% &fFly &aaktiviert&f.");
		cfg.addDefault("FLY.Target.Disable.Player", "&fDu hast &a%target% &fFly &cdeaktiviert&f.");
		
		cfg.addDefault("FLY.Target.Enable.Target", "&a%player% &fhat dir Fly &aaktiviert&f.");
		cfg.addDefault("FLY.Target.Disable.Target", "&a%player% &fhat dir Fly &cdeaktiviert&f.");
		
		// GAMEMODE
		cfg.addDefault("GAMEMODE.Mode.0", "überleben");
		cfg.addDefault("GAMEMODE.Mode.1", "Kreativ");
		cfg.addDefault("GAMEMODE.Mode.2", "Abenteuer");
		cfg.addDefault("GAMEMODE.Mode.3", "Zuschauer");
		cfg.addDefault("GAMEMODE.Fail", "&cDieser Spielmodus existiert nicht. Bitte nutze <0/1/2/3>");
		cfg.addDefault("GAMEMODE.Change.Player", "&fDu hast deinen Spielmodus auf &b%gamemode% &fgesetzt.");
		cfg.addDefault("GAMEMODE.Change.Target.Player", "&fDu hast den Spielmodus von &b%target% &fauf &b%gamemode% &fgesetzt.");
		cfg.addDefault("GAMEMODE.Change.Target.Target", "&fDein Spielmodus wurde von &b%player% &fauf &b%gamemode% &fgesetzt.");
		
		// GIVEALL
		cfg.addDefault("GIVEALL.Fail.Integer", "&cDie Argumente dürfen nur ganze Zahlen sein!");
		// %amount% is followed directly by x, so an amount of 64 reads as 64x followed by the item
		// name.
		cfg.addDefault("GIVEALL.Message", "&fAlle haben &b%amount%&fx das Item &b%item% &fvon &b%player% &ferhalten!");
		
		// GLOBALMUTE
		cfg.addDefault("GLOBALMUTE.Enable.Success", "&fGlobalMute wurde von &b%player% &faktiviert.");
		cfg.addDefault("GLOBALMUTE.Enable.Fail", "&cGlobalMute ist bereits aktiv.");
		cfg.addDefault("GLOBALMUTE.Disable.Success", "&fGlobalMute wurde von &b%player% &fdeaktiviert.");
		cfg.addDefault("GLOBALMUTE.Disable.Fail", "&cGlobalMute ist nicht aktiv.");
		
		// HAT
		cfg.addDefault("HAT.Fail", "&cDu musst ein Item in der Hand halten.");
		cfg.addDefault("HAT.Success", "&fSchicker neuer Hut! ;)");
		
		// INVSEE
		cfg.addDefault("INVSEE.Success", "&fDu hast das Inventar von &b%target% &fgeöffnet.");
		
		// LIST
		cfg.addDefault("LIST.Success", "&fEs sind gerade &b%online%&f/&b%max_online% &fSpieler online.");
		
		// MAINTENANCE
		cfg.addDefault("MAINTENANCE.Enable.Success", "&fWartungen wurden aktiviert.");
		cfg.addDefault("MAINTENANCE.Enable.Fail", "&cWartungen sind bereits aktiv.");
		cfg.addDefault("MAINTENANCE.Disable.Success", "&fWartungen wurden deaktiviert.");
		cfg.addDefault("MAINTENANCE.Disable.Fail", "&cWartungen sind nicht aktiv.");
		
		// In this group %player% is the listed player, not the sender, unlike most other templates
		// where %player% names the one acting.
		cfg.addDefault("MAINTENANCE.Add.Success", "&fDer Spieler &a%player% &fwurde erfolgreich zur Liste hinzugefügt.");
		cfg.addDefault("MAINTENANCE.Add.Fail", "&cDer Spieler &a%player% &cbefindet sich bereits auf der Liste.");
		cfg.addDefault("MAINTENANCE.Remove.Success", "&fDer Spieler &a%player% &fwurde erfolgreich von der Liste entfernt.");
		cfg.addDefault("MAINTENANCE.Remove.Fail", "&cDer Spieler &a%player% &cbefindet nicht auf der Liste.");
		
		// ONTIME
		cfg.addDefault("ONTIME.Success.Player", "&fDeine Spielzeit beträgt &b%days% &fTage, &b%hours% &fStunden und &b%minutes% &fMinuten.");
		// Days, hours and minutes are three separate tokens, so the playtime has to be split into
		// units before substitution; for example 1500 minutes fills 1, 1 and 0.
		cfg.addDefault("ONTIME.Success.Target", "&fDie Spielzeit von &b%target% &fbeträgt &b%days% &fTage, &b%hours% &fStunden und &b%minutes% &fMinuten.");
		
		// PING
		cfg.addDefault("PING.Success.Player", "&fDein Ping beträgt &b%ms%ms");
		// The literal ms follows %ms% with no space, so a ping of 42 shows as 42ms.
		cfg.addDefault("PING.Success.Target", "&fDer Ping von &b%target% &fbeträgt &b%ms%ms");
		
		// RENAME
		cfg.addDefault("RENAME.Fail", "&cDu musst ein Item in der Hand halten!");
		cfg.addDefault("RENAME.Success", "&fDu hast das Item in deiner Hand erfolgreich &bumbenannt&f.");
		
		// SPAWN
		cfg.addDefault("SPAWN.SETSPAWN.Success", "&fDer Spawn wurde gesetzt (&e%x%&f, &e%y%&f, &e%z%&f).");
		// Fail.Already and Fail.Move are separate texts: one for a second request while a teleport
		// is pending, one for a teleport cancelled by movement.
		cfg.addDefault("SPAWN.SPAWN.Fail.Already", "&cDu hast bereits eine laufende Teleportation.");
		cfg.addDefault("SPAWN.SPAWN.Fail.Move", "&cTeleportation abgebrochen. Bewege dich nicht!");
		cfg.addDefault("SPAWN.SPAWN.Teleport.Queue", "&fWarte &b%cd% &fSekunden, Bewege dich nicht..");
		cfg.addDefault("SPAWN.SPAWN.Teleport.Success", "&fDu hast dich erfolgreich zum Spawn teleportiert.");
		
		// SPEC
		cfg.addDefault("SPEC.Fail.Self", "&cDu kannst dich nicht selbst spectaten.");
		cfg.addDefault("SPEC.Fail.NotSpectating", "&cDu spectatest gerade nicht!");
		cfg.addDefault("SPEC.Fail.AlreadySpectating", "&cDu bist bereits am spectaten!");
		cfg.addDefault("SPEC.Off", "&fDu spectatest nun nichtmehr.");
		cfg.addDefault("SPEC.On", "&fDu spectatest nun &b%target%");
		
		// TELEPORT
		cfg.addDefault("TELEPORT.TP.Success.Message", "&fDu hast dich zu &b%target% &fteleportiert.");
		// %target2% is a second player token that appears only in this template, for the player
		// being teleported to.
		cfg.addDefault("TELEPORT.TP.Success.Player", "&fDu hast &b%target% &fzu &f%target2% &fteleportiert.");
		
		// The five-minute wait is literal text, not a token, so a different delay has to be
		// written into this string by hand in both language files.
		cfg.addDefault("TELEPORT.TPA.Fail.Cooldown", "&cDu musst &e5 Minuten &cwarten, bevor du eine TPA-Anfrage senden kannst!");
		cfg.addDefault("TELEPORT.TPA.Fail.Self", "&cDu kannst dir selbst keine TPA-Anfrage senden!");
		cfg.addDefault("TELEPORT.TPA.Fail.Timeout", "&cDeine TPA-Anfrage ist ausgelaufen.");
		// Success.0 to Success.3 are separate lines, .0 worded for the sender and .1 to .3 for the
		// receiver, so each can go out as its own chat line.
		cfg.addDefault("TELEPORT.TPA.Success.0", "&fDu hast eine TPA-Anfrage an &b%target% &fgesendet!");
		cfg.addDefault("TELEPORT.TPA.Success.1", "&b%player% &fhat dir eine TPA-Anfrage gesendet!");
		cfg.addDefault("TELEPORT.TPA.Success.2", "&a/tpaccept &fum die Anfrage anzunehmen");
		cfg.addDefault("TELEPORT.TPA.Success.3", "&c/tpdeny &fum die Anfrage abzulehnen");
		
		// TPACCEPT.Fail.None and TPDENY.Fail.None have the same text but separate keys, so they
		// can be edited independently.
		cfg.addDefault("TELEPORT.TPACCEPT.Fail.None", "&cDu hast keine TPA-Anfragen!");
		cfg.addDefault("TELEPORT.TPACCEPT.Success", "&fTeleportiere..");
		
		cfg.addDefault("TELEPORT.TPDENY.Fail.None", "&cDu hast keine TPA-Anfragen!");
		cfg.addDefault("TELEPORT.TPDENY.Message.Player", "&fDu hast die Anfrage von &b%target% &fabgelehnt.");
		cfg.addDefault("TELEPORT.TPDENY.Message.Target", "&b%player% &fhat die Anfrage abgelehnt.");
		
		cfg.addDefault("TELEPORT.TPALL.Success", "&b%player% &fhat einen TP-All durchgeführt!");
		
		// WARPS
		cfg.addDefault("WARPS.SETWARP.Success", "&fWarp &b%warp% &fwurde gesetzt (&e%world%&f: &e%x%&f, &e%y%&f, &e%z%&f).");
		// %warp% has no colour code in front of it, so it takes the red of the preceding &c.
		cfg.addDefault("WARPS.WARP.Fail.NonExist", "&cDer Warp %warp% existiert nicht.");
		cfg.addDefault("WARPS.WARP.Fail.Move", "&cTeleportierung abgebrochen. Bewege dich nicht!");
		cfg.addDefault("WARPS.WARP.Timer", "&fDu wirst in &b%cd% &fSekunden teleportiert, bewege dich nicht..");
		cfg.addDefault("WARPS.WARP.Success", "&fDu wurdest erfolgreich teleportiert.");
		
		// CRAFTING
		cfg.addDefault("CRAFTING.WORKBENCH.Success", "&fDu hast deine &bWerkbank &fgeöffnet.");
				
		// OTHER
		cfg.addDefault("OTHER.Detection.DoubleAccount.0", "&cDie IP von &e%player% &c[&e%ip%&c] ist bereits am Server vorhanden!");
		// CommandBlocked has no token, while CommandNonExist carries %cmd% for the typed command.
		cfg.addDefault("OTHER.Detection.CommandBlocked", "&cDieser Befehl ist geblockt.");
		cfg.addDefault("OTHER.Detection.CommandNonExist", "&cDer Befehl %cmd% existiert nicht.");
		
		cfg.addDefault("OTHER.Notify.GlobalMute", "&f[Notify] GlobalMute ist momentan aktiv.");
		cfg.addDefault("OTHER.Notify.NewPlayer", "&b%player% &fist neu auf dem Server! &8[&c#%id%&8]");
		cfg.addDefault("OTHER.Notify.Censor.Message", "&f[Zensur] &b%player%&f: &e%msg%");
		// Unlike the chat templates, the Censor.Command and AntiAd.Command values carry no &
		// colour codes and read as a command name followed by arguments, with %player% as the only
		// token.
		cfg.addDefault("OTHER.Notify.Censor.Command", "tempmute %player% Beleidigung 5 minuten");
		cfg.addDefault("OTHER.Notify.AntiAd.Message", "&f[Werbung] &b%player%&f: &e%msg%");
		cfg.addDefault("OTHER.Notify.AntiAd.Command", "mute %player% Werbung");
		
		cfg.addDefault("OTHER.AntiSpam.Message", "&cWarte bitte noch mit deiner nächsten Nachricht..");
		
		// copyDefaults(true) makes save write each registered default whose path is missing from
		// the file; paths already in the file keep their values, so admin edits survive and keys
		// added here later appear on the next load.
		cfg.options().copyDefaults(true);
	    try {
	        // If saving fails, the stack trace is printed and the method returns normally, and
	        // getConfiguration then reads whatever the file holds.
	        cfg.save(file);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * 
	 * Load English translations.
	 * 
	 */
	@SuppressWarnings("deprecation")
	public static void load_ENGLISH() {
		// Must match the path built in getConfiguration's ENGLISH branch, in the same way as the
		// German pair.
		File file = new File("plugins//" + ESSENTIALS.getInstance().getDescription().getName() + "//languages//ENGLISH.yml");
		// As in load_GERMAN, a missing file gives an empty configuration, so all English defaults
		// are written on the first save.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!file.exists()) {
			try {
				file.createNewFile();
				// Sent only when this call finds no ENGLISH.yml, which marks the first creation of
				// the English file.
				Bukkit.getConsoleSender().sendMessage("\u00a7f[aESSENTIALS] \u00a7aLanguage template for language \u00a7eENGLISH \u00a7asuccessfully created.");
			} catch (IOException e) {
				
			}
		}
		
		// Rewritten on each load with the current plugin version, independent of the message
		// values kept in the file.
		cfg.options().header("Message Template ENGLISH for aEssentials version " + ESSENTIALS.getInstance().getDescription().getVersion() + " by Example Dev");
		
		// OVERALL
		cfg.addDefault("OVERALL.Fail.Syntax", "&eSyntax&7: &f");
		// The English defaults use the same paths as the German ones, so one lookup path works in
		// either language and only the text differs.
		cfg.addDefault("OVERALL.Fail.Offline", "&cThat player is offline.");
		cfg.addDefault("OVERALL.Fail.NonExist", "&cThis player has never been on the server.");
		cfg.addDefault("OVERALL.Fail.Console", "&cThis action is not available as CONSOLE.");
		cfg.addDefault("OVERALL.Fail.Permission", "&cYou are missing the &e%perm% &cpermission.");
		
		// CHAT
		cfg.addDefault("CHAT.GlobalMute.Fail", "&cGlobalMute is active.");
		
		// ADDLORE
		cfg.addDefault("ADDLORE.Fail", "&cYou have to hold an item.");
		cfg.addDefault("ADDLORE.Success", "&aLore successfully added: &f%lore%");
		
		// AFK
		cfg.addDefault("AFK.Yes", "&7* %player% is absent.");
		cfg.addDefault("AFK.No", "&7* %player% is back.");
		
		// ANTIAD
		cfg.addDefault("ANTIAD.Add.Success", "&a%word% &fsuccessfully added to antiad list.");
		cfg.addDefault("ANTIAD.Add.Fail", "&a%word% &cis already blocked.");
		cfg.addDefault("ANTIAD.Remove.Success", "&a%word% &fsuccessfully removed from antiad list.");
		cfg.addDefault("ANTIAD.Remove.Fail", "&a%word% &cis not blocked.");
		
		// BURN
		cfg.addDefault("BURN.Success", "&fYou set &a%player% &ffor &a%seconds% &fin fire.");
		
		// CC
		cfg.addDefault("CC.Except", "&fYour chat was not cleared, because you are a Staff-Member.");
		cfg.addDefault("CC.Cleared", "&fThe chat has been cleared by &a%player%&f.");
		
		// CENSOR
		cfg.addDefault("CENSOR.Add.Success", "&a%word% &fsuccessfully added to censor list.");
		cfg.addDefault("CENSOR.Add.Fail", "&a%word% &cis already censored.");
		cfg.addDefault("CENSOR.Remove.Success", "&a%word% &fsuccessfully removed from censor list.");
		cfg.addDefault("CENSOR.Remove.Fail", "&a%word% &cis not censored.");
		
		// CLEAR
		cfg.addDefault("CLEAR.Player", "&fYour inventory has been cleared");
		cfg.addDefault("CLEAR.Target.Message.Player", "&fYou cleared the inventory of &a%target%&f.");
		cfg.addDefault("CLEAR.Target.Message.Target", "&fYour inventory has been cleared by &a%player%&f.");
		
		// TIME
		cfg.addDefault("TIME.Fail.World", "&cThe world &a%world% &cdoes not exist.");
		// Path casing TIME.DAY and TIME.NIGHT matches the German file exactly, as case-sensitive
		// lookups require.
		cfg.addDefault("TIME.DAY.Success", "&fYou set the time in &a%world% &fto &aDay&f.");
		cfg.addDefault("TIME.NIGHT.Success", "&fYou set the time in &a%world% &fto &aNight&f.");
		
		// WEATHER
		cfg.addDefault("WEATHER.SUN.Success", "&fYou set the weather in &a%world% &fto &aclear&f.");
		
		// HOME
		cfg.addDefault("HOME.Null", "&cYou do not own a home!");
		// %home% here has no colour code before it and inherits the red from &c.
		cfg.addDefault("HOME.Fail.NonExist", "&cYou did not set a home named %home%. Please type it correctly!");
		cfg.addDefault("HOME.NewHomes", "&fYou now own &a%homes% &fhomes.");
		// %cd% again stands for a number of seconds, for example "Teleported in 3 seconds" wording
		// once 3 is substituted.
		cfg.addDefault("HOME.HOME.Teleport.Pending", "&fYou will be teleported in &b%cd% &fseconds, don't move..");
		cfg.addDefault("HOME.HOME.Teleport.Success", "&fTeleported to home successfully.");
		cfg.addDefault("HOME.HOME.Teleport.Fail", "&cTeleport cancelled. Don't move!");
		cfg.addDefault("HOME.DELHOME.Success", "&fYou removed the home named &b%home%&f.");
		cfg.addDefault("HOME.SETHOME.Fail.Enough_Homes", "&cYou already own %homes% homes!");
		cfg.addDefault("HOME.SETHOME.Fail.Already_Set", "&cYou have already set a home named %home%!");
		cfg.addDefault("HOME.SETHOME.Success", "&fHome named &b%home% &fset successfully.");
		
		// ENDERCHEST
		cfg.addDefault("ENDERCHEST.Success.Player", "&fSuccessfully opened your enderchest.");
		cfg.addDefault("ENDERCHEST.Success.Target", "&fSuccessfully opened the enderchest of &b%target%&f.");
		
		// SATURATION
		cfg.addDefault("SATURATION.FEED.Success.Own", "&fYou have been feeded.");
		cfg.addDefault("SATURATION.FEED.Success.Player", "&b%target% &fhas been feeded.");
		cfg.addDefault("SATURATION.FEED.Success.Target", "&fYou have been feeded by &a%player%&f.");
		
		cfg.addDefault("SATURATION.HEAL.Success.Own", "&fYou have been healed.");
		cfg.addDefault("SATURATION.HEAL.Success.Player", "&fYou healed &b%target%&f.");
		cfg.addDefault("SATURATION.HEAL.Success.Target", "&fYou have been healed by &b%player%&f.");
		
		// FIX
		cfg.addDefault("FIX.Fail.Item", "&cYou have to hold an item in your hand.");
		cfg.addDefault("FIX.Fail.NonValid", "&cInvalid Item. Valid: &aWeapons, Tools, Armor");
		cfg.addDefault("FIX.Success", "&fThe item in your hand was &brepaired &fsuccessfully.");
		
		// FLY
		cfg.addDefault("FLY.Player.Enable", "&fFly &aenabled&f.");
		cfg.addDefault("FLY.Player.Disable", "&fFly &cdisabled&f.");
		
		cfg.addDefault("FLY.Target.Enable.Player", "&fYou set fly for &a%target% &fto &aenabled&f.");
		cfg.addDefault("FLY.Target.Disable.Player", "&fYou set fly for &a%target% &fto &cdisabled&f.");
		
		cfg.addDefault("FLY.Target.Enable.Target", "&a%player% &aenabled &ffly for you.");
		cfg.addDefault("FLY.Target.Disable.Target", "&a%player% &cdisabled &ffly for you.");
		
		// GAMEMODE
		cfg.addDefault("GAMEMODE.Mode.0", "Survival");
		// Plain names without colour codes, keyed 0 to 3 like the German ones, ready to drop into
		// %gamemode%.
		cfg.addDefault("GAMEMODE.Mode.1", "Creative");
		cfg.addDefault("GAMEMODE.Mode.2", "Adventure");
		cfg.addDefault("GAMEMODE.Mode.3", "Spectator");
		cfg.addDefault("GAMEMODE.Fail", "&cThis gamemode does not exist. Please use <0/1/2/3>");
		cfg.addDefault("GAMEMODE.Change.Player", "&fYour gamemode has been updated to &b%gamemode%&f.");
		cfg.addDefault("GAMEMODE.Change.Target.Player", "&fYou set the gamemode for &b%target% &fto &b%gamemode%&f.");
		cfg.addDefault("GAMEMODE.Change.Target.Target", "&b%player% &fset your gamemode to &b%gamemode%&f.");
		
		// GIVEALL
		cfg.addDefault("GIVEALL.Fail.Integer", "&cPlease use an integer!");
		// With %amount% 64 this reads "Everyone got 64x" followed by the item and the giving
		// player.
		cfg.addDefault("GIVEALL.Message", "&fEveryone got &b%amount%&fx &b%item% &ffrom &b%player%&f!");
		
		// GLOBALMUTE
		cfg.addDefault("GLOBALMUTE.Enable.Success", "&fGlobalMute was enabled by &b%player%&f.");
		cfg.addDefault("GLOBALMUTE.Enable.Fail", "&cGlobalMute is already active.");
		cfg.addDefault("GLOBALMUTE.Disable.Success", "&fGlobalMute was disabled by &b%player%&f.");
		cfg.addDefault("GLOBALMUTE.Disable.Fail", "&cGlobalMute is not active.");
		
		// HAT
		cfg.addDefault("HAT.Fail", "&cYou have to hold an item in your hand.");
		cfg.addDefault("HAT.Success", "&fEnjoy your new look ;)");
		
		// INVSEE
		cfg.addDefault("INVSEE.Success", "&fYou opened the inventory of &b%target%&f.");
		
		// LIST
		cfg.addDefault("LIST.Success", "&fThere are &b%online%&f/&b%max_online% &fplayers online.");
		
		// MAINTENANCE
		cfg.addDefault("MAINTENANCE.Enable.Success", "&fMaintenance enabled.");
		cfg.addDefault("MAINTENANCE.Enable.Fail", "&fMaintenance is already active.");
		cfg.addDefault("MAINTENANCE.Disable.Success", "&fMaintenance disabled.");
		cfg.addDefault("MAINTENANCE.Disable.Fail", "&fMaintenance is not active.");
		
		cfg.addDefault("MAINTENANCE.Add.Success", "&a%player% &fwas added to the list.");
		cfg.addDefault("MAINTENANCE.Add.Fail", "&a%player% &cis already listed.");
		cfg.addDefault("MAINTENANCE.Remove.Success", "&a%player% &fwas removed from the list.");
		cfg.addDefault("MAINTENANCE.Remove.Fail", "&a%player% &cis not listed.");
		
		// ONTIME
		cfg.addDefault("ONTIME.Success.Player", "&fYour playtime is &b%days% &fdays, &b%hours% &fhours and &b%minutes% &fminutes.");
		// Uses the same three unit tokens as the German text, so the split into days, hours and
		// minutes works unchanged for both files.
		cfg.addDefault("ONTIME.Success.Target", "&fThe playtime of &b%target% &fis &b%days% &fdays, &b%hours% &fhours and &b%minutes% &fminutes.");
		
		// PING
		cfg.addDefault("PING.Success.Player", "&fYour ping is &b%ms%ms");
		// As in German, %ms% is followed directly by ms, giving for example 42ms.
		cfg.addDefault("PING.Success.Target", "&fThe ping of &b%target% &fis &b%ms%ms");
		
		// RENAME
		cfg.addDefault("RENAME.Fail", "&cYou have to hold an item in your hand!");
		cfg.addDefault("RENAME.Success", "&fItem in your hand has been &brenamed &fsuccessfully..");
		
		// SPAWN
		cfg.addDefault("SPAWN.SETSPAWN.Success", "&fSpawn set (&e%x%&f, &e%y%&f, &e%z%&f).");
		cfg.addDefault("SPAWN.SPAWN.Fail.Already", "&cYou are already teleporting.");
		cfg.addDefault("SPAWN.SPAWN.Fail.Move", "&cTeleportation cancelled. Don't move!");
		// %cd% is the waiting time in seconds for the spawn teleport queue.
		cfg.addDefault("SPAWN.SPAWN.Teleport.Queue", "&fWait &b%cd% &fseconds, Don't move..");
		cfg.addDefault("SPAWN.SPAWN.Teleport.Success", "&fSuccessfully arrived at spawn.");
		
		// SPEC
		cfg.addDefault("SPEC.Fail.Self", "&cYou cannot spectate yourself, silly!");
		cfg.addDefault("SPEC.Fail.NotSpectating", "&cYou are not spectating anyone right now.");
		cfg.addDefault("SPEC.Fail.AlreadySpectating", "&cYou are already spectating!");
		cfg.addDefault("SPEC.Off", "&fYou are no longer spectating.");
		cfg.addDefault("SPEC.On", "&fNow spectating &b%target%");
		
		// TELEPORT
		cfg.addDefault("TELEPORT.TP.Success.Message", "&fTeleported to &b%target%&f.");
		// %target2% is the destination player in this two-player form of the teleport text.
		cfg.addDefault("TELEPORT.TP.Success.Player", "&fYou teleported &b%target% &fto &f%target2%&f.");
		
		// The delay is spelled out as text here as well, so it has to be kept in line with the
		// German wording by hand.
		cfg.addDefault("TELEPORT.TPA.Fail.Cooldown", "&cYou have to wait &e5 minutes &cbefore sending a TPA request.");
		cfg.addDefault("TELEPORT.TPA.Fail.Self", "&cYou cannot send yourself a TPA request");
		cfg.addDefault("TELEPORT.TPA.Fail.Timeout", "&cYour TPA request expired.");
		// .0 goes to the sender, while .1 to .3 are the receiver's three lines with the accept and
		// reject commands.
		cfg.addDefault("TELEPORT.TPA.Success.0", "&fSend a TPA request to &b%target%&f!");
		cfg.addDefault("TELEPORT.TPA.Success.1", "&b%player% &fwants to teleport to you!");
		cfg.addDefault("TELEPORT.TPA.Success.2", "&a/tpaccept &fto accept");
		cfg.addDefault("TELEPORT.TPA.Success.3", "&c/tpdeny &fto reject");
		
		cfg.addDefault("TELEPORT.TPACCEPT.Fail.None", "&cYou do not have any TPA requests.");
		cfg.addDefault("TELEPORT.TPACCEPT.Success", "&fTeleporting..");
		
		cfg.addDefault("TELEPORT.TPDENY.Fail.None", "&cYou do not have any TPA requests.");
		cfg.addDefault("TELEPORT.TPDENY.Message.Player", "&fRejected &b%target%&f.");
		cfg.addDefault("TELEPORT.TPDENY.Message.Target", "&b%player% &frejected your request.");
		
		// A single broadcast-style text whose only token is the player who ran it.
		cfg.addDefault("TELEPORT.TPALL.Success", "&b%player% &fmade a TP-All!");
		
		// WARPS
		cfg.addDefault("WARPS.SETWARP.Success", "&fWarp &b%warp% &fhas been set successfully (&e%world%&f: &e%x%&f, &e%y%&f, &e%z%&f).");
		cfg.addDefault("WARPS.WARP.Fail.NonExist", "&cThe warp %warp% does not exist.");
		cfg.addDefault("WARPS.WARP.Fail.Move", "&cTeleport cancelled. Don't move!");
		// %cd% counts the seconds before the warp teleport.
		cfg.addDefault("WARPS.WARP.Timer", "&fTeleporting in &b%cd% &fseconds, don't move..");
		cfg.addDefault("WARPS.WARP.Success", "&fTeleported successfully.");
		
		// CRAFTING
		cfg.addDefault("CRAFTING.WORKBENCH.Success", "&fSuccessfully opened your &bworkbench&f.");
		
		// OTHER
		cfg.addDefault("OTHER.Detection.DoubleAccount.0", "&cThe ip of &e%player% &c[&e%ip%&c] is already online!");
		cfg.addDefault("OTHER.Detection.CommandBlocked", "&cThis command is blocked.");
		cfg.addDefault("OTHER.Detection.CommandNonExist", "&cThe command %cmd% does not exist.");
		
		cfg.addDefault("OTHER.Notify.GlobalMute", "&f[Notify] GlobalMute is active.");
		cfg.addDefault("OTHER.Notify.NewPlayer", "&b%player% &fis new on the server! &8[&c#%id%&8]");
		cfg.addDefault("OTHER.Notify.Censor.Message", "&f[Censor] &b%player%&f: &e%msg%");
		// These command strings contain no colour codes, and %player% is their only token,
		// matching the German pair.
		cfg.addDefault("OTHER.Notify.Censor.Command", "tempmute %player% Insulting 5 minutes");
		cfg.addDefault("OTHER.Notify.AntiAd.Message", "&f[Advertisement] &b%player%&f: &e%msg%");
		cfg.addDefault("OTHER.Notify.AntiAd.Command", "mute %player% Advertisements");
		
		cfg.addDefault("OTHER.AntiSpam.Message", "&cPlease wait before sending your next message..");

		// Same copy-and-save step as in load_GERMAN: only missing English paths are written, and
		// existing values stay.
		cfg.options().copyDefaults(true);
	    try {
	        cfg.save(file);
	    } catch (IOException e) {
	        // A failed save is printed and the method returns normally.
	        e.printStackTrace();
	    }
	}
	
}
