/*
 * Checks the German replies of the info, chat and moderation commands and the chat filters, mostly
 * by reading the messages each player received through last(), text() and getMessages().
 * server.chat reports whether a chat line went through, and the globalmute, censor, antiad and
 * anti-spam tests assert on that. Files the commands write (config.yml, censor.yml, antiad.yml)
 * are read back from plugins/aEssentials. The tests that change the config language, the filter
 * lists or the filter flags put them back before they return.
 */
package at.Dorberen.Essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.Dorberen.Essentials.Application.ESSENTIALS;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class InfoAndChatTest extends ServerTest {

	@Test
	void listCountsOnlinePlayersAndNeedsPermission() {
		CraftPlayer lisa = op("Lisa");
		// The expected count is read from the server at assert time, so the check holds however
		// many players are online.
		assertTrue(run(lisa, "/list").contains("Es sind gerade " + server.getOnlinePlayers().size() + "/" + server.getMaxPlayers() + " Spieler online."));
		assertTrue(run(join("Lars"), "/list").contains("Du besitzt die Berechtigung Essentials.cmd.list nicht."));
	}

	@Test
	void pingShowsOwnAndOthersPing() {
		CraftPlayer pia = op("Pia");
		CraftPlayer pit = join("Pit");
		// ping is written directly on the server-side player handle, and /ping must report these
		// values as given, in ms.
		pia.getHandle().ping = 42;
		pit.getHandle().ping = 7;
		assertTrue(run(pia, "/ping").contains("Dein Ping beträgt 42ms"));
		assertTrue(run(pia, "/ping Pit").contains("Der Ping von Pit beträgt 7ms"));
	}

	@Test
	void pingNeedsPermissionOnlineTargetAndPlayerForOwnPing() {
		CraftPlayer paul = join("Paul");
		assertTrue(run(paul, "/ping").contains("Berechtigung Essentials.cmd.ping nicht"));
		paul.addPermission("Essentials.cmd.ping");
		// Naming yourself still counts as another player: Paul needs the .others node even to ping
		// Paul.
		assertTrue(run(paul, "/ping Paul").contains("Berechtigung Essentials.cmd.ping.others nicht"));
		paul.addPermission("Essentials.cmd.ping.others");
		assertTrue(run(paul, "/ping Niemand").contains("Dieser Spieler ist offline."));
		assertTrue(console("/ping").endsWith("Dies ist als Konsole nicht möglich."));
	}

	@Test
	void ontimeCountsPlayedMinutes() {
		CraftPlayer olga = op("Olga");
		join("Otto");
		// 20 * 60 ticks is one minute at 20 ticks a second; no tick passes between the joins, so
		// both players show 1 minute.
		server.tick(20 * 60);
		assertTrue(run(olga, "/ontime").contains("Deine Spielzeit beträgt 0 Tage, 0 Stunden und 1 Minuten."));
		assertTrue(run(olga, "/ontime Otto").contains("Die Spielzeit von Otto beträgt 0 Tage, 0 Stunden und 1 Minuten."));
	}

	@Test
	void ontimeNeedsPermissionOnlineTargetAndPlayer() {
		CraftPlayer oli = join("Oli");
		assertTrue(run(oli, "/ontime").contains("Berechtigung Essentials.cmd.ontime nicht"));
		oli.addPermission("Essentials.cmd.ontime");
		// As with ping, naming oneself needs the .others node.
		assertTrue(run(oli, "/ontime Oli").contains("Berechtigung Essentials.cmd.ontime.others nicht"));
		oli.addPermission("Essentials.cmd.ontime.others");
		assertTrue(run(oli, "/ontime Niemand").contains("Dieser Spieler ist offline."));
		// Two arguments are too many and give the syntax line.
		assertTrue(run(oli, "/ontime a b").contains("Syntax: /"));
		assertTrue(console("/ontime").endsWith("Dies ist als Konsole nicht möglich."));
	}

	@Test
	void essentialsShowsHelpAndReloadsConfig() throws IOException {
		CraftPlayer emil = op("Emil");
		String help = run(emil, "/essentials");
		// The help must report exactly 39 commands.
		assertTrue(help.contains("aEssentials besitzt momentan 39 Befehle."));
		assertTrue(help.contains("/msg <Spieler> <Nachricht> - Sendet eine private Nachricht"));
		assertTrue(run(emil, "/essentials foo").contains("Verfügbare Argumente: reloadconfig"));
		Path config = Paths.get("plugins/aEssentials/config.yml");
		String german = new String(Files.readAllBytes(config), "UTF-8");
		// Rewrites the live config to ENGLISH and restores the German text in finally, so a
		// failing assert cannot leave later tests in English.
		try {
			Files.write(config, german.replace("language: GERMAN", "language: ENGLISH").getBytes("UTF-8"));
			// The reload reply is already English, so the new language applies within the reload
			// itself.
			assertTrue(run(emil, "/essentials reloadconfig").contains("Configuration successfully reloaded."));
			assertTrue(run(emil, "/essentials").contains("You have chosen English as your language!"));
		} finally {
			Files.write(config, german.getBytes("UTF-8"));
		}
		// Reloading after the restore must answer in German again.
		assertTrue(run(emil, "/essentials reloadconfig").contains("Konfiguration erfolgreich neugeladen."));
	}

	@Test
	void msgSendsPrivateMessageAndCopiesToSpies() {
		CraftPlayer mia = join("Mia");
		CraftPlayer max = join("Max");
		CraftPlayer spy = join("Moritz");
		mia.addPermission("Essentials.cmd.msg");
		spy.addPermission("Essentials.spy");
		// The sender sees Du, the recipient Dir, and Moritz, holding Essentials.spy, gets a [SPY]
		// copy naming both sides.
		assertTrue(run(mia, "/msg Max hallo du").contains("[MSG] Du » Max: hallo du"));
		assertTrue(last(max).contains("[MSG] Mia » Dir: hallo du"));
		assertTrue(last(spy).contains("[SPY] Mia » Max: hallo du"));
	}

	@Test
	void msgNeedsPermissionOnlineTargetTextAndPlayer() {
		CraftPlayer mara = join("Mara");
		assertTrue(run(mara, "/msg Mara hi").contains("Berechtigung Essentials.cmd.msg nicht"));
		mara.addPermission("Essentials.cmd.msg");
		assertTrue(run(mara, "/msg Niemand hi").contains("Dieser Spieler ist offline."));
		// With a target but no text, the syntax line comes back.
		assertTrue(run(mara, "/msg Mara").contains("Syntax: /msg <Player> <Message>"));
		assertTrue(console("/msg Mara hi").endsWith("Dies ist als Konsole nicht möglich."));
	}

	@Test
	void broadcastFromPlayerAndConsoleReachesEveryone() {
		CraftPlayer bea = op("Bea");
		CraftPlayer ben = join("Ben");
		run(bea, "/broadcast Hallo &cWelt");
		assertEquals("[aEssentials]  Hallo Welt", last(ben));
		assertTrue(ben.getMessages().get(ben.getMessages().size() - 1).endsWith("\u00a7cWelt"));
		assertEquals("[aEssentials]  Hallo Welt", last(bea));
		// A console broadcast reaches the players in the same format.
		console("/broadcast hi");
		assertEquals("[aEssentials]  hi", last(ben));
		assertEquals("[aEssentials]  hi", last(bea));
	}

	@Test
	void broadcastNeedsPermissionAndText() {
		CraftPlayer bodo = join("Bodo");
		assertTrue(run(bodo, "/broadcast hi").contains("Berechtigung Essentials.cmd.broadcast nicht"));
		bodo.addPermission("Essentials.cmd.broadcast");
		assertTrue(run(bodo, "/broadcast").contains("Syntax: /broadcast [Message]"));
	}

	@Test
	void afkTogglesAndMovingEndsIt() {
		CraftPlayer alf = join("Alf");
		CraftPlayer ada = join("Ada");
		assertTrue(run(alf, "/afk").contains("Berechtigung Essentials.cmd.afk nicht"));
		alf.addPermission("Essentials.cmd.afk");
		run(alf, "/afk");
		assertEquals("[aEssentials] * Alf ist nun abwesend.", last(ada));
		run(alf, "/afk");
		assertEquals("[aEssentials] * Alf ist wieder da.", last(ada));
		run(alf, "/afk");
		assertTrue(server.move(alf, 10, 64, 10));
		assertEquals("[aEssentials] * Alf ist wieder da.", last(ada));
		// A second move sends nothing more, so the back notice comes once per AFK spell.
		int before = ada.getMessages().size();
		server.move(alf, 12, 64, 12);
		assertEquals(before, ada.getMessages().size());
	}

	@Test
	void specFollowsTargetHiddenAndOffShowsAgain() {
		CraftPlayer sam = op("Sam");
		CraftPlayer sid = join("Sid");
		CraftPlayer sue = join("Sue");
		server.move(sid, 100, 70, -50);
		// Spectating puts Sam at Sid's exact Location, hides Sam from both other players and
		// reports on the action bar; spec off shows Sam again.
		run(sam, "/spec Sid");
		assertTrue(text(sam.getActionBars()).endsWith("Du spectatest nun Sid"));
		assertFalse(sue.canSee(sam));
		assertFalse(sid.canSee(sam));
		assertEquals(sid.getLocation(), sam.getLocation());
		run(sam, "/spec off");
		assertTrue(text(sam.getActionBars()).endsWith("Du spectatest nun nichtmehr."));
		assertTrue(sue.canSee(sam));
		assertTrue(sid.canSee(sam));
	}

	@Test
	void specRefusesSelfOfflineRepeatsAndConsole() {
		CraftPlayer sven = join("Sven");
		join("Sina");
		assertTrue(run(sven, "/spec Sina").contains("Berechtigung Essentials.cmd.spec nicht"));
		sven.addPermission("Essentials.cmd.spec");
		assertTrue(run(sven, "/spec").contains("Syntax: /spec <[Player]/off>"));
		assertTrue(run(sven, "/spec Niemand").contains("Dieser Spieler ist offline."));
		// Spectating oneself, spec off while not spectating and a second target while already
		// spectating are each refused.
		assertTrue(run(sven, "/spec Sven").contains("Du kannst dich nicht selbst spectaten."));
		assertTrue(run(sven, "/spec off").contains("Du spectatest gerade nicht!"));
		run(sven, "/spec Sina");
		assertTrue(run(sven, "/spec Sina").contains("Du bist bereits am spectaten!"));
		// Ends the spectating so Sven is not left hidden.
		run(sven, "/spec off");
		assertTrue(console("/spec Sina").endsWith("Dies ist als Konsole nicht möglich."));
	}

	@Test
	void globalmuteStopsChatExceptBypass() {
		CraftPlayer gabi = op("Gabi");
		CraftPlayer gus = join("Gus");
		CraftPlayer gil = join("Gil");
		gil.addPermission("Essentials.bypass.globalmute");
		assertTrue(run(gus, "/globalmute on").contains("Berechtigung Essentials.cmd.globalmute nicht"));
		assertTrue(run(gabi, "/globalmute").contains("Syntax: /globalmute <on/off>"));
		run(gabi, "/globalmute on");
		assertEquals("[aEssentials] GlobalMute wurde von Gabi aktiviert.", last(gus));
		// Turning it on twice is refused, as is turning it off twice below.
		assertTrue(run(gabi, "/globalmute on").contains("GlobalMute ist bereits aktiv."));
		// A blocked chat line returns false and the sender gets the active notice; Gil's bypass
		// node lets his line through.
		assertFalse(server.chat(gus, "darf ich?"));
		assertEquals("[aEssentials] GlobalMute ist momentan aktiv.", last(gus));
		assertTrue(server.chat(gil, "ich schon"));
		run(gabi, "/globalmute off");
		assertEquals("[aEssentials] GlobalMute wurde von Gabi deaktiviert.", last(gus));
		assertTrue(run(gabi, "/globalmute off").contains("GlobalMute ist nicht aktiv."));
		assertTrue(server.chat(gus, "jetzt wieder"));
	}

	@Test
	void censorBlocksWordUntilRemoved() {
		CraftPlayer cleo = op("Cleo");
		CraftPlayer carl = join("Carl");
		assertTrue(run(carl, "/censor add Mist").contains("Berechtigung Essentials.cmd.censor nicht"));
		assertTrue(run(cleo, "/censor Mist").contains("Syntax: /censor <add/remove> <Word>"));
		assertTrue(run(cleo, "/censor add Mist").contains("Das Wort Mist wurde erfolgreich zur Liste hinzugefügt."));
		assertTrue(censored().contains("Mist"));
		assertTrue(run(cleo, "/censor add Mist").contains("Das Wort Mist befindet sich bereits auf der Liste."));
		// Matching ignores case: Mist on the list blocks 'so ein mist', and Cleo, the op, gets a
		// [Zensur] notice with the line.
		assertFalse(server.chat(carl, "so ein mist"));
		assertEquals("[aEssentials] [Zensur] Carl: so ein mist", last(cleo));
		assertTrue(run(cleo, "/censor remove Mist").contains("Das Wort Mist wurde erfolgreich von der Liste entfernt."));
		assertFalse(censored().contains("Mist"));
		assertTrue(run(cleo, "/censor remove Mist").contains("Das Wort Mist befindet sich nicht auf der Liste."));
		// A new player sends the last line, which keeps any anti-spam wait from Carl's earlier
		// line out of the result.
		assertTrue(server.chat(join("Clara"), "so ein mist"));
	}

	@Test
	void censorAndAdCommandsRunOnceOnTheServerThread() {
		CraftPlayer cleo = op("Cleo");
		CraftPlayer carl = join("Carl");
		run(cleo, "/censor add foo");
		run(cleo, "/censor add bar");
		run(cleo, "/antiad add x.net");
		// With enableCommandUsage set, a blocked line also makes each filter dispatch a command,
		// which shows on the console as an Unknown command line.
		ESSENTIALS.getInstance().getConfig().set("Censor.enableCommandUsage", true);
		ESSENTIALS.getInstance().getConfig().set("AntiAd.enableCommandUsage", true);
		int before = cleo.getMessages().size();
		List<String> console = server.getConsoleSender().getMessages();
		int consoleBefore = console.size();
		assertFalse(server.chat(carl, "foo bar x.net"));
		// One tick lets work scheduled onto the server thread run before the messages are read.
		server.tick(1);
		// Both notices arrive once, censor before ad, and exactly two Unknown command lines
		// appear: one per filter, not one per match, though foo and bar both hit the censor.
		assertEquals("[aEssentials] [Zensur] Carl: foo bar x.net\n[aEssentials] [Werbung] Carl: foo bar x.net",
				text(cleo.getMessages().subList(before, cleo.getMessages().size())));
		assertEquals(2, console.subList(consoleBefore, console.size()).stream().filter(m -> m.startsWith("Unknown command")).count());
		// Puts the flags and lists back so later tests start with empty filters.
		ESSENTIALS.getInstance().getConfig().set("Censor.enableCommandUsage", false);
		ESSENTIALS.getInstance().getConfig().set("AntiAd.enableCommandUsage", false);
		run(cleo, "/censor remove foo");
		run(cleo, "/censor remove bar");
		run(cleo, "/antiad remove x.net");
	}

	private static List<String> censored() {
		return YamlConfiguration.loadConfiguration(new File("plugins/aEssentials/censor.yml")).getStringList("Censored");
	}

	@Test
	void antiadBlocksDomainAndNotifiesStaff() {
		CraftPlayer anna = op("Anna");
		CraftPlayer arne = join("Arne");
		CraftPlayer alma = join("Alma");
		alma.addPermission("Essentials.notify");
		assertTrue(run(arne, "/antiad add werbung.de").contains("Berechtigung Essentials.cmd.antiad nicht"));
		assertTrue(run(anna, "/antiad werbung.de").contains("Syntax: /antiad <add/remove> <Domain>"));
		assertTrue(run(anna, "/antiad add werbung.de").contains("Die Domain werbung.de wurde erfolgreich zur Liste hinzugefügt."));
		assertTrue(run(anna, "/antiad add werbung.de").contains("Die Domain werbung.de befindet sich bereits auf der Liste."));
		// Domain matching ignores case: WERBUNG.de is blocked, and Alma, holding
		// Essentials.notify, gets the [Werbung] notice.
		assertFalse(server.chat(arne, "kommt auf WERBUNG.de"));
		assertEquals("[aEssentials] [Werbung] Arne: kommt auf WERBUNG.de", last(alma));
		assertTrue(run(anna, "/antiad remove werbung.de").contains("Die Domain werbung.de wurde erfolgreich von der Liste entfernt."));
		// Removing the only domain leaves the Blocked list in antiad.yml empty.
		assertTrue(YamlConfiguration.loadConfiguration(new File("plugins/aEssentials/antiad.yml")).getStringList("Blocked").isEmpty());
		assertTrue(run(anna, "/antiad remove werbung.de").contains("Die Domain werbung.de befindet sich nicht auf der Liste."));
		assertTrue(server.chat(alma, "werbung.de"));
	}

	@Test
	void ccClearsChatExceptForStaff() {
		CraftPlayer cem = op("Cem");
		CraftPlayer cid = join("Cid");
		CraftPlayer cora = join("Cora");
		cora.addPermission("Essentials.bypass.cc");
		assertTrue(run(cid, "/cc").contains("Berechtigung Essentials.cmd.cc nicht"));
		int cidBefore = cid.getMessages().size();
		int coraBefore = cora.getMessages().size();
		run(cem, "/cc");
		List<String> cidGot = cid.getMessages().subList(cidBefore, cid.getMessages().size());
		// /cc sends 100 empty lines and then the notice, 101 new messages for Cid.
		assertEquals(101, cidGot.size());
		assertTrue(cidGot.subList(0, 100).stream().allMatch(String::isEmpty));
		assertEquals("[aEssentials] Der Chat wurde von Cem geleert.", last(cid));
		// Cora, holding the bypass node, gets the staff note and the notice but no empty lines.
		assertEquals("[aEssentials] Dein Chat wurde nicht geleert, da du ein Staff-Member bist.\n[aEssentials] Der Chat wurde von Cem geleert.",
				text(cora.getMessages().subList(coraBefore, cora.getMessages().size())));
	}

	@Test
	void chatReachesEveryone() {
		CraftPlayer dan = join("Dan");
		CraftPlayer dora = join("Dora");
		assertTrue(server.chat(dan, "Hallo zusammen"));
		// Plain chat uses the <name> format and reaches the sender as well.
		assertEquals("<Dan> Hallo zusammen", last(dora));
		assertEquals("<Dan> Hallo zusammen", last(dan));
	}

	@Test
	void antiSpamRefusesSecondMessageWithinCooldown() {
		CraftPlayer eve = join("Eve");
		CraftPlayer eli = join("Eli");
		eli.addPermission("Essentials.bypass.antispam");
		assertTrue(server.chat(eve, "eins"));
		// A second line at once is refused with the wait notice; Eli's bypass lets both of his
		// through.
		assertFalse(server.chat(eve, "zwei"));
		assertEquals("[aEssentials] Warte bitte noch mit deiner nächsten Nachricht..", last(eve));
		assertTrue(server.chat(eli, "eins"));
		assertTrue(server.chat(eli, "zwei"));
		// Sixty ticks, 3 seconds, after the first line the next one passes; at 59 it is still
		// refused.
		server.tick(20 * 3 - 1);
		assertFalse(server.chat(eve, "drei"));
		server.tick(1);
		assertTrue(server.chat(eve, "drei"));
	}
}
