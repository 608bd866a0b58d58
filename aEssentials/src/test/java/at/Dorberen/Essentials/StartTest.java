/*
 * Checks that starting the plug-in creates its config files, language files and players folder
 * under plugins/aEssentials, that an op's /essentials reply is in German, and that the first
 * console line reports that the English language template was created.
 */
package at.Dorberen.Essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void startWritesItsFilesAndAnswersInGerman() {
		// The list includes the players folder as well as the YAML files.
		for (String f : new String[] {"config.yml", "languages/GERMAN.yml", "languages/ENGLISH.yml", "antiad.yml", "censor.yml", "maintenance.yml", "events.yml", "players", "locs.yml"}) {
			assertTrue(new File("plugins/aEssentials/" + f).exists(), f);
		}
		CraftPlayer alice = op("Alice");
		assertTrue(run(alice, "/essentials").contains("Du hast als Sprache Deutsch"));
		assertEquals("[aESSENTIALS] Language template for language ENGLISH successfully created.", text(server.getConsoleSender().getMessages()).split("\n")[0]);
	}
}
