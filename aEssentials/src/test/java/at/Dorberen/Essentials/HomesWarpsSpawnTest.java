/*
 * Drives the home, warp and spawn commands with the default German messages and checks the
 * replies, the saved YAML files and where players end up. Homes go to
 * plugins/aEssentials/players/<uuid>.yml, warps to warps.yml and the spawn to locs.yml. The tests
 * reload these files from disk, so they check what was written. Teleports by ordinary users wait
 * 60 ticks and are cancelled by moving, while ops go at once; server.tick and server.move step
 * through both cases.
 */
package at.Dorberen.Essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class HomesWarpsSpawnTest extends ServerTest {

	/**
	 * Loads fresh on every call; with no file yet the config is empty, so contains checks are
	 * false and getInt gives 0.
	 */
	private static YamlConfiguration homes(CraftPlayer p) {
		return YamlConfiguration.loadConfiguration(new File("plugins/aEssentials/players/" + p.getUniqueId() + ".yml"));
	}

	/**
	 * assertEquals on doubles compares exactly, so a teleport must land on the saved coordinates,
	 * not merely near them.
	 */
	private static void assertAt(CraftPlayer p, double x, double y, double z) {
		Location l = p.getLocation();
		assertEquals(x, l.getX());
		assertEquals(y, l.getY());
		assertEquals(z, l.getZ());
	}

	@Test
	void sethomeSavesTheDefaultHome() {
		CraftPlayer p = user("Sam", "Essentials.cmd.sethome");
		server.move(p, 10, 65, 20);
		assertTrue(run(p, "/sethome").contains("Du hast eine Basis namens Home gesetzt."));
		YamlConfiguration cfg = homes(p);
		assertTrue(cfg.getBoolean("Has_Home"));
		assertEquals(1, cfg.getInt("Home_Anzahl"));
		assertEquals("world", cfg.getString("Home.world"));
		assertEquals(10.0, cfg.getDouble("Home.X"));
		assertEquals(20.0, cfg.getDouble("Home.Z"));
		// Setting an existing name again is refused, and the check below shows the counter stays
		// at 1.
		assertTrue(run(p, "/sethome").contains("Du hast bereits ein Home namens Home gesetzt!"));
		assertEquals(1, homes(p).getInt("Home_Anzahl"));
	}

	@Test
	void sethomeNamedNeedsVipPermission() {
		CraftPlayer p = user("Nina", "Essentials.cmd.sethome");
		// Any named home needs the .vip node; the refused call must leave no Farm keys in the
		// file.
		assertTrue(run(p, "/sethome Farm").contains("Berechtigung Essentials.cmd.sethome.vip nicht"));
		assertFalse(homes(p).contains("Farm.world"));
		p.addPermission("Essentials.cmd.sethome.vip");
		server.move(p, -7, 70, 3);
		assertTrue(run(p, "/sethome Farm").contains("Du hast eine Basis namens Farm gesetzt."));
		assertEquals(-7.0, homes(p).getDouble("Farm.X"));
		assertTrue(run(p, "/sethome Farm").contains("bereits ein Home namens Farm"));
		// Without any permission, even the default home is refused.
		CraftPlayer none = user("Nobody1");
		assertTrue(run(none, "/sethome").contains("Berechtigung Essentials.cmd.sethome nicht"));
	}

	@Test
	void sethomeKeepsToTheHomeLimits() {
		CraftPlayer p = user("Lim", "Essentials.cmd.sethome", "Essentials.cmd.sethome.vip");
		for (String h : new String[] {"a", "b", "c"}) {
			run(p, "/sethome " + h);
		}
		// Limits traced: with only the cmd nodes, homes a, b and c fill the cap of 3.
		// Essentials.sethome.vip raises it, so a, b, c, Home and d to i make 3 + 1 + 6 = 10, where
		// the next cap stops k. Essentials.sethome.* lifts the cap, and k becomes home 11.
		assertTrue(run(p, "/sethome").contains("Du besitzt bereits 3 Homes!"));
		p.addPermission("Essentials.sethome.vip");
		assertTrue(run(p, "/sethome").contains("namens Home gesetzt"));
		for (String h : new String[] {"d", "e", "f", "g", "h", "i"}) {
			run(p, "/sethome " + h);
		}
		assertEquals(10, homes(p).getInt("Home_Anzahl"));
		assertTrue(run(p, "/sethome k").contains("Du besitzt bereits 10 Homes!"));
		p.addPermission("Essentials.sethome.*");
		assertTrue(run(p, "/sethome k").contains("namens k gesetzt"));
		assertEquals(11, homes(p).getInt("Home_Anzahl"));
	}

	@Test
	void homeTeleportsAfterTheCooldown() {
		CraftPlayer p = user("Hank", "Essentials.cmd.home", "Essentials.cmd.sethome");
		server.move(p, 10, 65, 20);
		run(p, "/sethome");
		server.move(p, 50, 64, 50);
		assertTrue(run(p, "/home Home").contains("Teleportiere zur Basis in 3 Sekunden, bewege dich nicht.."));
		// At 20 ticks a second, the 3-second wait is 60 ticks: after 59 the player has not moved,
		// and the 60th teleports them.
		server.tick(59);
		assertAt(p, 50, 64, 50);
		server.tick(1);
		assertAt(p, 10, 65, 20);
		assertEquals("[aEssentials] Teleportation zur Basis erfolgreich.", last(p));
	}

	@Test
	void cooldownsOfTwoPlayersRunApart() {
		CraftPlayer op = op("Otto");
		server.tick(5);
		server.move(op, 30, 70, 30);
		run(op, "/setwarp Hall");
		CraftPlayer a = user("Ada", "Essentials.cmd.home", "Essentials.cmd.sethome", "Essentials.cmd.warp");
		CraftPlayer b = user("Ben", "Essentials.cmd.home", "Essentials.cmd.sethome", "Essentials.cmd.warp");
		server.move(a, 10, 65, 20);
		run(a, "/sethome");
		server.move(b, 11, 65, 21);
		run(b, "/sethome");
		server.move(a, 50, 64, 50);
		server.move(b, 60, 64, 60);
		run(a, "/home Home");
		server.tick(10);
		// Ada's teleport falls due at tick 60 and Ben's at tick 70, counted from Ada's request.
		// One 60-tick wait after Ben's request reaches tick 70, so both must have landed, which
		// shows Ben's request neither cancelled nor replaced Ada's.
		run(b, "/home Home");
		server.tick(60);
		assertAt(a, 10, 65, 20);
		assertAt(b, 11, 65, 21);
		run(a, "/warp Hall");
		run(b, "/warp Hall");
		// Only Ada moves during the warp wait, so only her teleport is cancelled while Ben still
		// reaches Hall.
		server.move(a, 40, 64, 40);
		server.tick(60);
		assertAt(a, 40, 64, 40);
		assertAt(b, 30, 70, 30);
	}

	@Test
	void homeCooldownIsCancelledByMoving() {
		CraftPlayer p = user("Mia", "Essentials.cmd.home", "Essentials.cmd.sethome");
		server.move(p, 10, 65, 20);
		run(p, "/sethome");
		server.move(p, 50, 64, 50);
		run(p, "/home Home");
		// A 0.05-block shift does not cancel: the newest message is still the countdown notice.
		server.move(p, 50.05, 64, 50);
		assertTrue(last(p).contains("Teleportiere zur Basis"));
		// A 2-block move on X cancels, and the 60 ticks that follow leave the player where they
		// stopped.
		server.move(p, 52, 64, 50);
		assertEquals("[aEssentials] Teleportierung abgebrochen. Bewege dich nicht!", last(p));
		server.tick(60);
		assertAt(p, 52, 64, 50);
		// After a cancel, a new /home starts a fresh countdown.
		assertTrue(run(p, "/home Home").contains("Teleportiere zur Basis"));
	}

	@Test
	void homeNeedsPermissionArgumentPlayerAndExistingHome() {
		CraftPlayer p = user("Hugo");
		assertTrue(run(p, "/home Home").contains("Berechtigung Essentials.cmd.home nicht"));
		p.addPermission("Essentials.cmd.home");
		assertTrue(run(p, "/home").contains("Syntax: /home [Home]"));
		assertTrue(run(p, "/home Home").contains("Du hast noch keine Basis gesetzt!"));
		p.addPermission("Essentials.cmd.sethome");
		run(p, "/sethome");
		assertTrue(run(p, "/home home").contains("Du hast das Home home nicht gesetzt."));
		// The console gets the player-only refusal.
		assertTrue(console("/home Home").contains("Dies ist als Konsole nicht möglich."));
		CraftPlayer op = op("Opal");
		server.tick(5);
		server.move(op, 3, 66, 4);
		run(op, "/sethome");
		server.move(op, 80, 64, 80);
		// An op gets no reply text and lands on the home with no ticks passing.
		assertEquals("", run(op, "/home Home"));
		assertAt(op, 3, 66, 4);
	}

	@Test
	void delhomeRemovesAHomeAndTellsTheCount() {
		CraftPlayer p = user("Dora", "Essentials.cmd.sethome", "Essentials.cmd.sethome.vip", "Essentials.cmd.delhome");
		run(p, "/sethome");
		run(p, "/sethome Farm");
		String out = run(p, "/delhome Farm");
		assertTrue(out.contains("Das Home Farm wurde erfolgreich entfernt."));
		// Home and Farm make 2; deleting Farm leaves 1, and only Farm's keys leave the file.
		assertTrue(out.contains("Du besitzt nun 1 Homes."));
		YamlConfiguration cfg = homes(p);
		assertFalse(cfg.contains("Farm.world"));
		assertTrue(cfg.contains("Home.world"));
		assertEquals(1, cfg.getInt("Home_Anzahl"));
	}

	@Test
	void delhomeOfTheLastHomeLeavesNoHomeAndChecksItsInput() {
		CraftPlayer p = user("Dirk", "Essentials.cmd.sethome", "Essentials.cmd.home");
		assertTrue(run(p, "/delhome Home").contains("Berechtigung Essentials.cmd.delhome nicht"));
		p.addPermission("Essentials.cmd.delhome");
		assertTrue(run(p, "/delhome").contains("Syntax: /delhome [Home]"));
		// Before any sethome the no-home reply comes first; after it, an unknown name is reported
		// by that name.
		assertTrue(run(p, "/delhome Home").contains("Du hast noch keine Basis gesetzt!"));
		run(p, "/sethome");
		assertTrue(run(p, "/delhome Farm").contains("Du hast das Home Farm nicht gesetzt."));
		// Deleting the only home gives 0 and sets Has_Home to false. /home then answers as if none
		// was set, and a new sethome is accepted.
		assertTrue(run(p, "/delhome Home").contains("Du besitzt nun 0 Homes."));
		assertFalse(homes(p).getBoolean("Has_Home"));
		assertTrue(run(p, "/home Home").contains("Du hast noch keine Basis gesetzt!"));
		assertTrue(run(p, "/sethome").contains("namens Home gesetzt"));
	}

	@Test
	void setwarpSavesTheBlockPosition() {
		CraftPlayer op = op("Wanda");
		server.tick(5);
		server.move(op, 12.7, 65, -3.2);
		// Warps keep block coordinates rounded down: 12.7 becomes 12 and -3.2 becomes -4, not the
		// -3 that dropping the fraction would give, and the file holds the same whole numbers.
		assertTrue(run(op, "/setwarp Shop").contains("Warp Shop wurde gesetzt (world: 12, 65, -4)."));
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/aEssentials/warps.yml"));
		assertEquals("world", cfg.getString("Shop.world"));
		assertEquals(12, cfg.getInt("Shop.X"));
		assertEquals(-4, cfg.getInt("Shop.Z"));
	}

	@Test
	void setwarpNeedsPermissionPlayerAndName() {
		assertTrue(run(user("Wim"), "/setwarp Shop").contains("Berechtigung Essentials.cmd.setwarp nicht"));
		assertTrue(console("/setwarp Shop").contains("Dies ist als Konsole nicht möglich."));
		assertTrue(run(op("Wolf"), "/setwarp").contains("Syntax: /setwarp <Warp>"));
		// Essentials.cmd.setwarp alone is enough; op is not needed to set a warp.
		assertTrue(run(user("Wes", "Essentials.cmd.setwarp"), "/setwarp Wes").contains("Warp Wes wurde gesetzt"));
	}

	@Test
	void warpsListsTheWarps() {
		CraftPlayer op = op("Lisa");
		server.tick(5);
		server.move(op, 1, 70, 2);
		run(op, "/setwarp Market");
		// Only the text from '. Market' on is matched, leaving the start of the entry open.
		assertTrue(run(op, "/warps").contains(". Market (world: 1, 70, 2)"));
		assertTrue(run(user("Lars"), "/warps").contains("Berechtigung Essentials.cmd.warps nicht"));
	}

	@Test
	void warpTeleportsAfterTheCooldown() {
		CraftPlayer op = op("Olga");
		server.tick(5);
		server.move(op, 30, 70, 30);
		run(op, "/setwarp Tower");
		CraftPlayer p = user("Wilma", "Essentials.cmd.warp");
		server.move(p, 50, 64, 50);
		assertTrue(run(p, "/warp Tower").contains("Du wirst in 3 Sekunden teleportiert, bewege dich nicht.."));
		server.tick(59);
		assertAt(p, 50, 64, 50);
		server.tick(1);
		assertAt(p, 30, 70, 30);
		assertEquals("[aEssentials] Du wurdest erfolgreich teleportiert.", last(p));
	}

	@Test
	void warpChecksItsInputAndIsCancelledByMoving() {
		CraftPlayer op = op("Otto");
		server.tick(5);
		server.move(op, -20, 64, -20);
		run(op, "/setwarp Mine");
		CraftPlayer p = user("Walt");
		assertTrue(run(p, "/warp Mine").contains("Berechtigung Essentials.cmd.warp nicht"));
		p.addPermission("Essentials.cmd.warp");
		assertTrue(console("/warp Mine").contains("Dies ist als Konsole nicht möglich."));
		assertTrue(run(p, "/warp").contains("Syntax: /warp <Warp>"));
		assertTrue(run(p, "/warp Nowhere").contains("Der Warp Nowhere existiert nicht."));
		// A word such as size that names no saved warp gets the same not-exists reply.
		assertTrue(run(p, "/warp size").contains("Der Warp size existiert nicht."));
		run(p, "/warp Mine");
		server.move(p, 5, 64, 5);
		assertEquals("[aEssentials] Teleportierung abgebrochen. Bewege dich nicht!", last(p));
		server.tick(60);
		// After the cancel, the full 60 ticks pass without a teleport.
		assertAt(p, 5, 64, 5);
		server.move(op, 0, 64, 0);
		// The op teleports at once, so the success text is already in the direct reply.
		assertTrue(run(op, "/warp Mine").contains("Du wurdest erfolgreich teleportiert."));
		assertAt(op, -20, 64, -20);
	}

	@Test
	void setspawnSavesTheSpawn() {
		CraftPlayer op = op("Sven");
		server.tick(5);
		server.move(op, 30.5, 70, 40.5);
		// The reply shows whole numbers 30, 70, 40, but locs.yml keeps 30.5 and 40.5 under
		// aEssentials.spawn, unlike warps, which store block coordinates.
		assertTrue(run(op, "/setspawn").contains("Der Spawn wurde gesetzt (30, 70, 40)."));
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/aEssentials/locs.yml"));
		assertEquals("world", cfg.getString("aEssentials.spawn.w"));
		assertEquals(30.5, cfg.getDouble("aEssentials.spawn.x"));
		assertEquals(40.5, cfg.getDouble("aEssentials.spawn.z"));
		assertTrue(run(user("Silke"), "/setspawn").contains("Berechtigung Essentials.cmd.setspawn nicht"));
	}

	@Test
	void spawnTeleportsAfterTheCooldown() {
		CraftPlayer op = op("Stan");
		server.tick(5);
		server.move(op, -5, 80, 6);
		run(op, "/setspawn");
		CraftPlayer p = user("Susi", "Essentials.cmd.spawn");
		server.move(p, 100, 64, 100);
		assertTrue(run(p, "/spawn").contains("Warte 3 Sekunden, Bewege dich nicht.."));
		server.tick(59);
		assertAt(p, 100, 64, 100);
		server.tick(1);
		assertAt(p, -5, 80, 6);
		assertEquals("[aEssentials] Du hast dich erfolgreich zum Spawn teleportiert.", last(p));
	}

	@Test
	void spawnAllowsOnePendingTeleportIsCancelledByMovingAndNeedsPermission() {
		CraftPlayer op = op("Sid");
		server.tick(5);
		server.move(op, 9, 64, 9);
		run(op, "/setspawn");
		CraftPlayer p = user("Sara");
		assertTrue(run(p, "/spawn").contains("Berechtigung Essentials.cmd.spawn nicht"));
		p.addPermission("Essentials.cmd.spawn");
		server.move(p, 100, 64, 100);
		run(p, "/spawn");
		// While one spawn teleport is pending, another /spawn is refused.
		assertTrue(run(p, "/spawn").contains("Du hast bereits eine laufende Teleportation."));
		// A 0.4-block shift on X and Z leaves it pending; the newest message is still that
		// refusal.
		server.move(p, 100.4, 64, 100.4);
		assertTrue(last(p).contains("laufende Teleportation"));
		// A 2-block move cancels; spawn words this notice with Teleportation where homes and warps
		// use Teleportierung.
		server.move(p, 102, 64, 100);
		assertEquals("[aEssentials] Teleportation abgebrochen. Bewege dich nicht!", last(p));
		server.tick(60);
		assertAt(p, 102, 64, 100);
		server.move(op, 0, 64, 0);
		// With the spawn set by the op, the op is sent there at once.
		assertTrue(run(op, "/spawn").contains("erfolgreich zum Spawn teleportiert"));
		assertAt(op, 9, 64, 9);
	}
}
