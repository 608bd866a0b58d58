/*
 * Checks plug-in behaviour that is driven by server events rather than by commands: first join,
 * quit, logins from one address, maintenance mode, command blocking, item drops, death and
 * respawn, the server-list MOTD, play-time counting, sign colours and damage causes. set() edits
 * plug-in YAML files on disk, and some tests instead change the live config or register extra
 * listeners on the plug-in. Listeners stay registered for the rest of the class, and tests that
 * switch a setting on switch it back off at their end. Time-based behaviour is advanced with
 * server.tick().
 */
package at.Dorberen.Essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.Dorberen.Essentials.API.PlayTimeLevelUPEvent;
import at.Dorberen.Essentials.API.PlayerFirstJoinEvent;
import at.Dorberen.Essentials.Application.ESSENTIALS;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ServerEventsTest extends ServerTest {

	/**
	 * Resolves a name against the plugins/aEssentials folder that the test setup creates before
	 * the plug-in starts.
	 */
	private static File file(String name) {
		return new File("plugins/aEssentials/" + name);
	}

	/**
	 * Loads the whole file, changes one path and saves the file again, so other keys are kept and
	 * each call is a separate write.
	 */
	private static void set(String name, String path, Object value) throws Exception {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file(name));
		cfg.set(path, value);
		cfg.save(file(name));
	}

	@Test
	void firstJoinIsCountedAnnouncedAndFiredOnce() {
		List<PlayerFirstJoinEvent> fired = new ArrayList<>();
		// This listener records every PlayerFirstJoinEvent, so the test can count how often the
		// event fires across a rejoin.
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(PlayerFirstJoinEvent e) {
				fired.add(e);
			}
		}, ESSENTIALS.getInstance());
		// Reads the running join counter before Ann joins; her first join should raise it by one,
		// so if it reads 7 both the announcement and the event carry 8.
		int id = ESSENTIALS.getInstance().getConfig().getInt("id");
		CraftPlayer ann = join("Ann");
		assertTrue(text(ann.getMessages()).contains("Ann joined the game."));
		// The first-join announcement only appears after the ticks are run, so five ticks pass
		// before it is checked.
		server.tick(5);
		assertTrue(last(ann).contains("Ann ist neu auf dem Server! [#" + (id + 1) + "]"));
		assertEquals(1, fired.size());
		assertEquals(id + 1, fired.get(0).getId());
		// A per-player data file named after the player's UUID exists after the first join.
		assertTrue(file("players/" + ann.getUniqueId() + ".yml").exists());
		server.quit(ann);
		// Rejoining under the same name fires no second event and leaves the counter at id + 1.
		join("Ann");
		server.tick(5);
		assertEquals(1, fired.size());
		assertEquals(id + 1, ESSENTIALS.getInstance().getConfig().getInt("id"));
	}

	@Test
	void quitIsAnnouncedAndEndsSpectating() {
		CraftPlayer quinn = op("Quinn");
		CraftPlayer rob = join("Rob");
		// Quinn spectates Rob and then quits; after the rejoin, "/spec off" answers with a
		// refusal, which shows the quit ended the spectating.
		server.command(quinn, "/spec Rob");
		server.quit(quinn);
		assertEquals("Quinn left the game.", last(rob));
		quinn = op("Quinn");
		assertTrue(run(quinn, "/spec off").contains("nicht"));
	}

	@Test
	void sameAddressIsReportedToStaff() {
		CraftPlayer staff = op("Staff");
		// server.join returns null when the login is accepted; otherwise it returns the kick
		// message, as the maintenance test shows.
		assertNull(server.join("Dave", "127.0.9.9"));
		assertNull(server.join("Dave2", "127.0.9.9"));
		String told = text(staff.getMessages());
		assertTrue(told.contains("Die IP von Dave2 [127.0.9.9] ist bereits am Server vorhanden!"));
		// Staff also receive a coloured line naming the first player with that address, so this
		// check is made against the raw messages.
		assertTrue(staff.getMessages().contains("\u00a77[\u00a7baEssentials\u00a77] \u00a7aDave \u00a78[\u00a7c127.0.9.9\u00a78]"));
	}

	@Test
	void maintenanceRefusesLoginsBesideTheWhitelist() throws Exception {
		// A player known only by the data file has no name.
		Files.createFile(Paths.get("world/playerdata/" + UUID.randomUUID() + ".dat"));
		CraftPlayer admin = op("Admin");
		join("Wendy");
		// Wendy must have played once before she can be whitelisted; "Nobody" has never joined and
		// is refused further down.
		server.quit(server.player("Wendy"));
		assertTrue(run(admin, "/maintenance on").contains("Wartungen wurden aktiviert."));
		// Switching maintenance on a second time is refused as already active.
		assertTrue(run(admin, "/maintenance on").contains("bereits aktiv"));
		// A login that is not on the list gets the kick text back instead of null.
		assertEquals("\u00a7cServer is in maintenance mode. Please try again later.", server.join("Mallory"));
		assertTrue(run(admin, "/maintenance whitelist add Wendy").contains("Wendy wurde erfolgreich zur Liste hinzugefügt."));
		assertTrue(run(admin, "/maintenance whitelist add Nobody").contains("war noch nie auf dem Server"));
		assertNull(server.join("Wendy"));
		// After the removal, Wendy's fresh login is refused again and returns a non-null kick
		// message.
		assertTrue(run(admin, "/maintenance whitelist remove Wendy").contains("entfernt"));
		server.quit(server.player("Wendy"));
		assertTrue(server.join("Wendy") != null);
		assertTrue(run(admin, "/maintenance off").contains("deaktiviert"));
		// Once maintenance is off, the earlier refused login is accepted.
		assertNull(server.join("Mallory"));
	}

	@Test
	void blockedAndUnknownCommandsAreStopped() {
		CraftPlayer bea = join("Bea");
		// A blocked command and an unknown one are answered with the plug-in prefix; run() strips
		// the colours, so the prefix appears plain.
		assertEquals("[aEssentials] Dieser Befehl ist geblockt.", run(bea, "/plugins"));
		assertEquals("[aEssentials] Der Befehl /nothing existiert nicht.", run(bea, "/nothing here"));
		// Only the first word counts as the command, so "/version" is treated as a player argument
		// to heal and ends at heal's .others permission check.
		assertEquals("[aEssentials] Du besitzt die Berechtigung Essentials.cmd.heal.others nicht.", run(bea, "/heal /version"));
		// At LOWEST priority this listener cancels /feed before the plug-in's handlers run; the op
		// then receives no reply at all.
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler(priority = EventPriority.LOWEST)
			public void on(PlayerCommandPreprocessEvent e) {
				e.setCancelled(e.getMessage().startsWith("/feed"));
			}
		}, ESSENTIALS.getInstance());
		assertEquals("", run(op("Olga"), "/feed"));
		// Essentials.look lifts the command block for this player.
		bea.addPermission("Essentials.look");
		assertFalse(run(bea, "/plugins").contains("geblockt"));
		assertEquals("[aEssentials] Du besitzt die Berechtigung Essentials.cmd.heal nicht.", run(bea, "/heal"));
	}

	@Test
	void dropIsForbiddenOnlyWhenTheDropEventIsOn() throws Exception {
		CraftPlayer dan = join("Dan");
		dan.getInventory().setItemInMainHand(new ItemStack(Material.STONE, 3));
		// While the drop event is off, the dropped stack keeps all 3 items.
		assertEquals(3, server.drop(dan).getAmount());
		set("events.yml", "DROP.Enabled", true);
		set("events.yml", "DROP.Message.Enabled", true);
		// The hand is refilled before the second attempt; now the drop is cancelled, server.drop
		// returns null, and the configured message is sent.
		dan.getInventory().setItemInMainHand(new ItemStack(Material.STONE, 3));
		assertNull(server.drop(dan));
		assertEquals("You are not allowed to drop items.", last(dan));
		set("events.yml", "DROP.Enabled", false);
	}

	@Test
	void deathMessageAndRespawnAtSpawnFollowTheConfig() {
		CraftPlayer eve = op("Eve");
		server.tick(5);
		server.move(eve, 30, 70, 30);
		// /setspawn stores Eve's current position, block 30, 70, 30, before she moves away and
		// dies.
		server.command(eve, "/setspawn");
		server.move(eve, 100, 64, 100);
		server.die(eve);
		// By default, a death message naming Eve is shown.
		assertTrue(last(eve).contains("Eve"));
		// These two settings change only the in-memory config and are restored at the end, because
		// they last for the rest of the class.
		ESSENTIALS.getInstance().getConfig().set("respawn_at_spawn", true);
		ESSENTIALS.getInstance().getConfig().set("DeathMessage", false);
		int before = eve.getMessages().size();
		server.die(eve);
		server.tick(10);
		// The second death adds no message, and the respawn puts Eve on the saved spawn block at x
		// 30, y 70.
		assertEquals(before, eve.getMessages().size());
		assertEquals(30, eve.getLocation().getBlockX());
		assertEquals(70, eve.getLocation().getBlockY());
		ESSENTIALS.getInstance().getConfig().set("respawn_at_spawn", false);
		ESSENTIALS.getInstance().getConfig().set("DeathMessage", true);
	}

	@Test
	void serverListShowsBothMotdLines() {
		// The two MOTD lines are joined by a newline and keep their colour codes.
		assertEquals("\u00a7baEssentials \u00a77server\n\u00a7eWelcome!", server.ping());
	}

	@Test
	void playTimeCountsMinutesAndRollsOverHoursAndDays() throws Exception {
		CraftPlayer tim = op("Tim");
		String data = "players/" + tim.getUniqueId() + ".yml";
		// 1200 ticks are one minute at 20 ticks per second, so at least one minute has been
		// counted.
		server.tick(1200);
		int minutes = YamlConfiguration.loadConfiguration(file(data)).getInt(".minutes");
		assertTrue(minutes >= 1);
		set(data, ".minutes", 59);
		set(data, ".hours", 23);
		// With 23 hours and 59 minutes stored, one more minute rolls minutes and hours over to 0
		// and raises days by one, giving 1 day, 0 hours, 0 minutes.
		server.tick(1200);
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file(data));
		assertEquals(0, cfg.getInt(".minutes"));
		assertEquals(0, cfg.getInt(".hours"));
		assertEquals(1, cfg.getInt(".days"));
		assertTrue(text(tim.getMessages()).contains("Deine Spielzeit ist um eine Stunde gestiegen!"));
		assertTrue(run(tim, "/ontime").contains("1 Tage, 0 Stunden und 0 Minuten"));

		// Once a listener cancels PlayTimeLevelUPEvent, the rollover is skipped, so 59 minutes
		// become 60 and the hours stay at 0.
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(PlayTimeLevelUPEvent e) {
				e.setCancelled(true);
			}
		}, ESSENTIALS.getInstance());
		set(data, ".minutes", 59);
		server.tick(1200);
		cfg = YamlConfiguration.loadConfiguration(file(data));
		assertEquals(60, cfg.getInt(".minutes"));
		assertEquals(0, cfg.getInt(".hours"));
	}

	@Test
	void signColoursNeedThePermission() {
		CraftPlayer sam = join("Sam");
		// Without the permission, the & code stays as literal text on the sign.
		assertEquals("&aHi", server.sign(sam, "&aHi")[0]);
		sam.addPermission("Essentials.signs.color");
		assertEquals("\u00a7aHi", server.sign(sam, "&aHi", "", "&b4")[0]);
	}

	@Test
	void damageOfADisabledCauseIsCancelled() {
		CraftPlayer fay = join("Fay");
		CraftPlayer gus = join("Gus");
		fay.addPermission("Essentials.disable.fall");
		fay.addPermission("Essentials.disable.fire");
		// A false result means the damage was cancelled; the fire node also covers LAVA, while
		// POISON is not covered.
		assertFalse(server.damage(fay, DamageCause.FALL, 4));
		assertFalse(server.damage(fay, DamageCause.LAVA, 4));
		assertTrue(server.damage(fay, DamageCause.POISON, 4));
		// Only the 4 points of poison damage landed: 20 - 4 = 16.
		assertEquals(16, fay.getHealth());
		// Gus lacks the node, so his fall damage goes through.
		assertTrue(server.damage(gus, DamageCause.FALL, 4));
		assertEquals(16, gus.getHealth());
	}
}
