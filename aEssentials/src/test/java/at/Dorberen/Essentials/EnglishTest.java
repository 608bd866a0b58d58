/*
 * Runs the plugin with the language switched to ENGLISH and checks that help, command replies,
 * errors and the home count come back in English. config() supplies the changed config text to the
 * shared test base, and the tests drive players through its helpers.
 */
package at.Dorberen.Essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Scanner;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class EnglishTest extends ServerTest {

	@Override
	String config() {
		// The \A delimiter matches only at the start of input, so next() returns the whole bundled
		// config.yml as one string.
		try (Scanner in = new Scanner(EnglishTest.class.getResourceAsStream("/config.yml"), "UTF-8")) {
			String config = in.useDelimiter("\\A").next();
			// Fails early if the bundled default lacks the GERMAN line, since the replace would
			// then change nothing.
			assertTrue(config.contains("language: GERMAN"));
			return config.replace("language: GERMAN", "language: ENGLISH");
		}
	}

	@Test
	void essentialsAnswersInEnglish() {
		CraftPlayer ann = op("Ann");
		String help = run(ann, "/essentials");
		assertTrue(help.contains("You have chosen English as your language!"));
		assertTrue(help.contains("/msg <Player> <Message> - Private messaging"));
		assertTrue(run(ann, "/essentials foo").contains("Valid arguments: reloadconfig"));
		assertTrue(run(ann, "/essentials reloadconfig").contains("Configuration successfully reloaded."));
	}

	@Test
	void commandsAnswerInEnglish() {
		CraftPlayer bill = op("Bill");
		CraftPlayer bert = join("Bert");
		assertTrue(run(bill, "/list").contains("There are " + server.getOnlinePlayers().size() + "/" + server.getMaxPlayers() + " players online."));
		assertTrue(run(bill, "/msg Bert hello there").contains("[MSG] You » Bert: hello there"));
		assertTrue(last(bert).contains("[MSG] Bill » You: hello there"));
		assertTrue(run(bill, "/ping Nobody").contains("That player is offline."));
		// Bert only joined, without op, so /heal is refused with the English permission message.
		assertTrue(run(bert, "/heal").contains("You are missing the Essentials.cmd.heal permission."));
	}

	@Test
	void delhomeTellsTheNumberOfHomesLeft() {
		CraftPlayer cat = op("Cat");
		assertTrue(run(cat, "/sethome a").contains("Home named a set successfully."));
		run(cat, "/sethome b");
		String answer = run(cat, "/delhome a");
		assertTrue(answer.contains("You removed the home named a."));
		// After a and b are set and a is deleted, one home is left, so the reply and Home_Anzahl
		// in the player's file must both say 1.
		assertTrue(answer.contains("You now own 1 homes."));
		YamlConfiguration homes = YamlConfiguration.loadConfiguration(new File("plugins/aEssentials/players/" + cat.getUniqueId() + ".yml"));
		assertEquals(1, homes.getInt("Home_Anzahl"));
	}
}
