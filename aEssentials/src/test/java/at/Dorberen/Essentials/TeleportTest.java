/*
 * Exercises /tp, /tpall, /tpa, /tpaccept and /tpdeny with players made by user(), who hold only
 * the permissions named and have already had the first-join task run. Positions are set with
 * server.move and compared as whole Locations. Request expiry and the cooldown are driven by
 * server.tick(), where 1200 ticks are one minute at 20 ticks per second. console() collects only
 * the console messages from that one call.
 */
package at.Dorberen.Essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class TeleportTest extends ServerTest {

	@Test
	void tpMovesTheSenderToAPlayer() {
		CraftPlayer p = user("Tom", "Essentials.cmd.tp");
		CraftPlayer target = user("Tina");
		server.move(target, 100, 70, -50);
		assertTrue(run(p, "/tp Tina").contains("Du hast dich zu Tina teleportiert."));
		// The sender ends at the target's exact location, which the target reached through
		// server.move.
		assertEquals(target.getLocation(), p.getLocation());
	}

	@Test
	void tpMovesOnePlayerToAnother() {
		// Paul holds only the .others node, and that node alone allows moving one player to
		// another.
		CraftPlayer p = user("Paul", "Essentials.cmd.tp.others");
		CraftPlayer a = user("Anna");
		CraftPlayer b = user("Ben");
		server.move(b, -30, 64, 12);
		assertTrue(run(p, "/tp Anna Ben").contains("Du hast Anna zu Ben teleportiert."));
		assertEquals(b.getLocation(), a.getLocation());
		server.move(b, 7, 64, 7);
		// The console may use the two-player form because no sender has to move; Ben was moved
		// again first, so a stale location cannot pass.
		assertTrue(console("/tp Anna Ben").contains("Du hast Anna zu Ben teleportiert."));
		assertEquals(b.getLocation(), a.getLocation());
	}

	@Test
	void tpChecksSyntaxPermissionPlayerAndOnlineTargets() {
		CraftPlayer p = user("Tim");
		user("Tess");
		assertTrue(run(p, "/tp").contains("Syntax: /tp <Player> [Player]"));
		assertTrue(run(p, "/tp a b c").contains("Syntax: /tp <Player> [Player]"));
		// One name needs the base node, and two names need the .others node.
		assertTrue(run(p, "/tp Tess").contains("Berechtigung Essentials.cmd.tp nicht"));
		assertTrue(run(p, "/tp Tess Tim").contains("Berechtigung Essentials.cmd.tp.others nicht"));
		assertTrue(console("/tp Tess").contains("Dies ist als Konsole nicht möglich."));
		p.addPermission("Essentials.cmd.tp");
		p.addPermission("Essentials.cmd.tp.others");
		// The sender is placed at x 3, so the last check shows that none of the refused teleports
		// moved him.
		server.move(p, 3, 64, 3);
		assertTrue(run(p, "/tp Ghost").contains("Dieser Spieler ist offline."));
		assertTrue(run(p, "/tp Tess Ghost").contains("Dieser Spieler ist offline."));
		// The command is refused if either named player is offline, in either position.
		assertTrue(run(p, "/tp Ghost Tess").contains("Dieser Spieler ist offline."));
		assertEquals(3, p.getLocation().getX());
	}

	@Test
	void tpallBringsEveryoneToTheSender() {
		CraftPlayer p = user("Alex", "Essentials.cmd.tpall");
		CraftPlayer a = user("Eva");
		CraftPlayer b = user("Finn");
		server.move(a, 40, 64, 40);
		server.move(p, -8, 72, 9);
		assertTrue(run(p, "/tpall").contains("Alex hat einen TP-All durchgeführt!"));
		// Both other players end at the sender's location, and each receives the broadcast.
		assertEquals(p.getLocation(), a.getLocation());
		assertEquals(p.getLocation(), b.getLocation());
		assertEquals("[aEssentials] Alex hat einen TP-All durchgeführt!", last(b));
	}

	@Test
	void tpallNeedsPermissionAndAPlayer() {
		CraftPlayer p = user("Ida");
		server.move(p, 11, 64, 11);
		assertTrue(run(p, "/tpall").contains("Berechtigung Essentials.cmd.tpall nicht"));
		assertTrue(console("/tpall").contains("Dies ist als Konsole nicht möglich."));
		// The refusal leaves the player at x 11.
		assertEquals(11, p.getLocation().getX());
	}

	@Test
	void tpaAcceptedMovesTheRequesterToTheTarget() {
		CraftPlayer req = user("Rita", "Essentials.cmd.tpa");
		CraftPlayer target = user("Rolf", "Essentials.cmd.tpaccept");
		server.move(target, 25, 66, 25);
		assertTrue(run(req, "/tpa Rolf").contains("Du hast eine TPA-Anfrage an Rolf gesendet!"));
		String got = text(target.getMessages());
		// The target is told who sent the request and how to accept it.
		assertTrue(got.contains("Rita hat dir eine TPA-Anfrage gesendet!"));
		assertTrue(got.contains("/tpaccept um die Anfrage anzunehmen"));
		// Accepting moves the requester to the target, not the other way round, and both are told.
		assertTrue(run(target, "/tpaccept").contains("Teleportiere.."));
		assertEquals(target.getLocation(), req.getLocation());
		assertEquals("[aEssentials] Teleportiere..", last(req));
		// The accepted request is used up, so a second accept finds none.
		assertTrue(run(target, "/tpaccept").contains("Du hast keine TPA-Anfragen!"));
	}

	@Test
	void tpaDeniedLeavesTheRequesterInPlace() {
		CraftPlayer req = user("Dana", "Essentials.cmd.tpa");
		CraftPlayer target = user("Dean", "Essentials.cmd.tpdeny", "Essentials.cmd.tpaccept");
		server.move(req, 1, 64, 1);
		server.move(target, 60, 64, 60);
		run(req, "/tpa Dean");
		// Denying tells both sides and leaves the requester at x 1.
		assertTrue(run(target, "/tpdeny").contains("Du hast die Anfrage von Dana abgelehnt."));
		assertEquals("[aEssentials] Dean hat die Anfrage abgelehnt.", last(req));
		assertEquals(1, req.getLocation().getX());
		assertTrue(run(target, "/tpaccept").contains("Du hast keine TPA-Anfragen!"));
		assertTrue(run(target, "/tpdeny").contains("Du hast keine TPA-Anfragen!"));
	}

	@Test
	void tpaRequestExpiresAfterAMinute() {
		CraftPlayer req = user("Erik", "Essentials.cmd.tpa");
		CraftPlayer target = user("Emma", "Essentials.cmd.tpaccept");
		run(req, "/tpa Emma");
		// At 1199 ticks, one short of a minute, the request is still pending and the last message
		// is still the send confirmation; the 1200th tick expires it.
		server.tick(1199);
		assertTrue(last(req).contains("an Emma gesendet"));
		server.tick(1);
		assertEquals("[aEssentials] Deine TPA-Anfrage ist ausgelaufen.", last(req));
		assertTrue(run(target, "/tpaccept").contains("Du hast keine TPA-Anfragen!"));
	}

	@Test
	void tpaExpiryOfAnOlderRequestLeavesTheNewerOne() {
		CraftPlayer first = user("Finn", "Essentials.cmd.tpa");
		CraftPlayer second = user("Fred", "Essentials.cmd.tpa");
		CraftPlayer target = user("Fay", "Essentials.cmd.tpaccept");
		run(first, "/tpa Fay");
		// The first request expires at tick 1200 and the second at tick 1800; the expiry at tick
		// 1200 must not remove the newer request, so the accept moves Fred.
		server.tick(600);
		run(second, "/tpa Fay");
		server.tick(600);
		assertTrue(last(second).contains("an Fay gesendet"));
		assertTrue(run(target, "/tpaccept").contains("Teleportiere.."));
		assertEquals(target.getLocation(), second.getLocation());
	}

	@Test
	void tpaChecksPermissionPlayerTargetAndCooldown() {
		CraftPlayer p = user("Carl");
		user("Cleo");
		assertTrue(run(p, "/tpa Cleo").contains("Berechtigung Essentials.cmd.tpa nicht"));
		assertTrue(run(p, "/tpaccept").contains("Berechtigung Essentials.cmd.tpaccept nicht"));
		assertTrue(run(p, "/tpdeny").contains("Berechtigung Essentials.cmd.tpdeny nicht"));
		// All three commands need a player sender.
		assertTrue(console("/tpa Cleo").contains("Dies ist als Konsole nicht möglich."));
		assertTrue(console("/tpaccept").contains("Dies ist als Konsole nicht möglich."));
		assertTrue(console("/tpdeny").contains("Dies ist als Konsole nicht möglich."));
		p.addPermission("Essentials.cmd.tpa");
		assertTrue(run(p, "/tpa").contains("Syntax: /tpa <Player>"));
		assertTrue(run(p, "/tpa Ghost").contains("Dieser Spieler ist offline."));
		// A request to oneself is refused before any cooldown starts, so the request to Cleo right
		// after it still goes out.
		assertTrue(run(p, "/tpa Carl").contains("Du kannst dir selbst keine TPA-Anfrage senden!"));
		assertTrue(run(p, "/tpa Cleo").contains("an Cleo gesendet"));
		// An immediate second request hits a five-minute cooldown.
		assertTrue(run(p, "/tpa Cleo").contains("Du musst 5 Minuten warten"));
	}
}
