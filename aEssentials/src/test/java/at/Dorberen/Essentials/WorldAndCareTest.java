/*
 * Covers world and player-care commands: day, night, sun, heal, feed, fix, clear, burn, fly,
 * gamemode and hat. Each is run for the sender and, where offered, for a named player or world.
 * op() players exercise the working paths, while join() players hold no permissions, so each
 * refusal names its node. Each test checks the German reply from run() or console() and then the
 * changed state. The failure tests also check that health, flight, game mode and fire were left
 * unchanged.
 */
package at.Dorberen.Essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class WorldAndCareTest extends ServerTest {

	@Test
	void daySetsMorningInOwnWorld() {
		CraftPlayer p = op("Dana");
		server.getWorld("world").setTime(6000);
		// Day sets the world time to 0 whatever it was before; here it was 6000.
		assertTrue(run(p, "/day").contains("Du hast die Zeit in world auf Tag gesetzt."));
		assertEquals(0, server.getWorld("world").getTime());
	}

	@Test
	void nightSetsOwnOrNamedWorld() {
		CraftPlayer p = op("Nina");
		server.getWorld("world").setTime(1000);
		server.getWorld("world_nether").setTime(1000);
		assertTrue(run(p, "/night").contains("Du hast die Zeit in world auf Nacht gesetzt."));
		// Night sets the time to 13000, either in the sender's world or in the named one.
		assertEquals(13000, server.getWorld("world").getTime());
		assertTrue(run(p, "/night world_nether").contains("Du hast die Zeit in world_nether auf Nacht gesetzt."));
		assertEquals(13000, server.getWorld("world_nether").getTime());
	}

	@Test
	void sunClearsRainAndThunder() {
		CraftPlayer p = op("Sunny");
		CraftWorld w = server.getWorld("world");
		w.setStorm(true);
		w.setThundering(true);
		// A single /sun clears both the storm and the thunder.
		assertTrue(run(p, "/sun").contains("Du hast das Wetter in world auf Klar gesetzt."));
		assertFalse(w.hasStorm());
		assertFalse(w.isThundering());
	}

	@Test
	void healRestoresSelfOrTarget() {
		CraftPlayer p = op("Hella");
		CraftPlayer t = join("Hob");
		p.setHealth(4);
		p.setFoodLevel(2);
		// Heal restores health and food to 20 each.
		assertTrue(run(p, "/heal").contains("Du wurdest geheilt."));
		assertEquals(20.0, p.getHealth());
		assertEquals(20, p.getFoodLevel());
		t.setHealth(4);
		t.setFoodLevel(2);
		// Healing another player also tells the target who healed them.
		assertTrue(run(p, "/heal Hob").contains("Du hast Hob geheilt."));
		assertEquals(20.0, t.getHealth());
		assertEquals(20, t.getFoodLevel());
		assertTrue(last(t).contains("Du wurdest von Hella geheilt."));
	}

	@Test
	void feedFillsFoodOfSelfOrTarget() {
		CraftPlayer p = op("Fea");
		CraftPlayer t = join("Fob");
		p.setFoodLevel(3);
		// Feed fills only the food level, to 20.
		assertTrue(run(p, "/feed").contains("Dein Hunger wurde gesättigt."));
		assertEquals(20, p.getFoodLevel());
		t.setFoodLevel(3);
		assertTrue(run(p, "/feed Fob").contains("Du hast den Hunger von Fob gesättigt."));
		assertEquals(20, t.getFoodLevel());
		assertTrue(last(t).contains("Dein Hunger wurde von Fea gesättigt."));
	}

	@Test
	void fixRepairsHeldSword() {
		CraftPlayer p = op("Fixi");
		// A durability of 300 is damage the sword has taken; fix resets it to 0.
		p.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD, 1, (short) 300));
		assertTrue(run(p, "/fix").contains("Das Item in deiner Hand wurde repariert."));
		assertEquals(0, p.getInventory().getItemInMainHand().getDurability());
	}

	@Test
	void clearEmptiesInventoryOfSelfOrTarget() {
		CraftPlayer p = op("Cleo");
		CraftPlayer t = join("Clem");
		p.getInventory().addItem(new ItemStack(Material.DIRT, 10));
		assertTrue(run(p, "/clear").contains("Dein Inventar wurde geleert."));
		assertFalse(p.getInventory().contains(Material.DIRT));
		t.getInventory().addItem(new ItemStack(Material.DIRT, 10));
		// Clearing another player's inventory empties it and tells them who did it.
		assertTrue(run(p, "/clear Clem").contains("Du hast das Inventar von Clem geleert."));
		assertFalse(t.getInventory().contains(Material.DIRT));
		assertTrue(last(t).contains("Dein Inventar wurde von Cleo geleert."));
	}

	@Test
	void burnSetsTargetOnFire() {
		CraftPlayer p = op("Bruno");
		CraftPlayer t = join("Bert");
		// 5 seconds at 20 ticks per second give 100 fire ticks.
		assertTrue(run(p, "/burn Bert 5").contains("Du hast Bert für 5 in Brand gesetzt."));
		assertEquals(100, t.getFireTicks());
	}

	@Test
	void flyTogglesFlightOfSelfOrTarget() {
		CraftPlayer p = op("Flo");
		CraftPlayer t = join("Flik");
		// Each call toggles flight, so the same command switches it on and then off again, for the
		// sender and for a target.
		assertTrue(run(p, "/fly").contains("Du hast dir Fly aktiviert."));
		assertTrue(p.getAllowFlight());
		assertTrue(run(p, "/fly").contains("Du hast dir Fly deaktiviert."));
		assertFalse(p.getAllowFlight());
		assertTrue(run(p, "/fly Flik").contains("Du hast Flik Fly aktiviert."));
		assertTrue(t.getAllowFlight());
		assertTrue(last(t).contains("Flo hat dir Fly aktiviert."));
		assertTrue(run(p, "/fly Flik").contains("Du hast Flik Fly deaktiviert."));
		assertFalse(t.getAllowFlight());
		assertTrue(last(t).contains("Flo hat dir Fly deaktiviert."));
	}

	@Test
	void gamemodeSetsModeOfSelfOrTarget() {
		CraftPlayer p = op("Gabi");
		CraftPlayer t = join("Gero");
		// Both arrays are indexed by the numeric argument: 0 survival, 1 creative, 2 adventure, 3
		// spectator. The loop counts down from 3 and ends on survival.
		GameMode[] modes = {GameMode.SURVIVAL, GameMode.CREATIVE, GameMode.ADVENTURE, GameMode.SPECTATOR};
		String[] names = {"überleben", "Kreativ", "Abenteuer", "Zuschauer"};
		for (int i = 3; i >= 0; i--) {
			assertTrue(run(p, "/gamemode " + i).contains("Du hast deinen Spielmodus auf " + names[i] + " gesetzt."), names[i]);
			assertEquals(modes[i], p.getGameMode());
			assertTrue(run(p, "/gamemode " + i + " Gero").contains("Du hast den Spielmodus von Gero auf " + names[i] + " gesetzt."), names[i]);
			assertEquals(modes[i], t.getGameMode());
			assertTrue(last(t).contains("Dein Spielmodus wurde von Gabi auf " + names[i] + " gesetzt."), names[i]);
		}
	}

	@Test
	void hatPutsHeldItemOnHead() {
		CraftPlayer p = op("Hanna");
		p.getInventory().setItemInMainHand(new ItemStack(Material.GLASS));
		// Hat moves the held item to the head and leaves the hand empty.
		assertTrue(run(p, "/hat").contains("Schicker neuer Hut!"));
		assertEquals(Material.GLASS, p.getInventory().getHelmet().getType());
		assertEquals(Material.AIR, p.getInventory().getItemInMainHand().getType());
		p.getInventory().setItemInMainHand(new ItemStack(Material.STONE));
		// A second hat swaps the items, so the glass helmet comes back to the hand.
		run(p, "/hat");
		assertEquals(Material.STONE, p.getInventory().getHelmet().getType());
		assertEquals(Material.GLASS, p.getInventory().getItemInMainHand().getType());
	}

	@Test
	void fixAndHatNeedAFittingItemInHand() {
		CraftPlayer p = op("Fynn");
		assertTrue(run(p, "/fix").contains("Du musst ein Item in der Hand halten."));
		assertTrue(run(p, "/hat").contains("Du musst ein Item in der Hand halten."));
		assertNull(p.getInventory().getHelmet());
		// Stone with data value 2 is not a weapon, tool or armour, so fix refuses and leaves the
		// value at 2.
		p.getInventory().setItemInMainHand(new ItemStack(Material.STONE, 1, (short) 2));
		assertTrue(run(p, "/fix").contains("Ungültiges Item. Gültig: Waffen, Werkzeuge, Rüstungen"));
		assertEquals(2, p.getInventory().getItemInMainHand().getDurability());
	}

	@Test
	void missingPermissionIsNamed() {
		CraftPlayer p = join("Nemo");
		// Health 5 lets the checks show that no refused heal ran.
		p.setHealth(5);
		for (String c : new String[] {"day", "night", "sun", "heal", "feed", "fix", "clear", "burn", "fly", "gamemode", "hat"}) {
			assertTrue(run(p, "/" + c).contains("Du besitzt die Berechtigung Essentials.cmd." + c + " nicht."), c);
		}
		assertEquals(5.0, p.getHealth());
		// Each line first grants the base node, so the reply names the .others node; naming
		// oneself or a world still needs .others.
		for (String line : new String[] {"day world", "night world", "sun world", "heal Nemo", "feed Nemo", "clear Nemo", "fly Nemo", "gamemode 1 Nemo"}) {
			String c = line.split(" ")[0];
			p.addPermission("Essentials.cmd." + c);
			assertTrue(run(p, "/" + line).contains("Du besitzt die Berechtigung Essentials.cmd." + c + ".others nicht."), line);
		}
		assertEquals(5.0, p.getHealth());
		assertFalse(p.getAllowFlight());
		assertEquals(GameMode.SURVIVAL, p.getGameMode());
	}

	@Test
	void consoleMustNameATargetOrWorld() {
		// Without a player or world argument, the console cannot run these commands.
		for (String c : new String[] {"day", "night", "sun", "heal", "feed", "fix", "clear", "fly", "gamemode 1", "hat"}) {
			assertTrue(console("/" + c).contains("Dies ist als Konsole nicht möglich."), c);
		}
		CraftPlayer t = join("Konrad");
		t.setHealth(3);
		assertTrue(console("/heal Konrad").contains("Du hast Konrad geheilt."));
		assertEquals(20.0, t.getHealth());
		// A console sender appears as CONSOLE in the target's message.
		assertTrue(last(t).contains("Du wurdest von CONSOLE geheilt."));
		CraftWorld end = server.getWorld("world_the_end");
		end.setTime(5000);
		end.setStorm(true);
		// With a named world, the console can set its time and weather.
		assertTrue(console("/day world_the_end").contains("Du hast die Zeit in world_the_end auf Tag gesetzt."));
		assertEquals(0, end.getTime());
		assertTrue(console("/sun world_the_end").contains("Du hast das Wetter in world_the_end auf Klar gesetzt."));
		assertFalse(end.hasStorm());
	}

	@Test
	void wrongArgumentsShowUsageAndChangeNothing() {
		CraftPlayer p = op("Sina");
		assertTrue(run(p, "/heal a b").contains("Syntax: /heal [Player]"));
		assertTrue(run(p, "/feed a b").contains("Syntax: /feed [Player]"));
		assertTrue(run(p, "/clear a b").contains("Syntax: /clear [Player]"));
		assertTrue(run(p, "/burn Sina").contains("Syntax: /burn [Player] [Seconds]"));
		assertTrue(run(p, "/fly a b").contains("Syntax: /fly [Player]"));
		assertTrue(run(p, "/gamemode").contains("Syntax: /gamemode <GameMode> [Player]"));
		assertTrue(run(p, "/gamemode 1 Sina x").contains("Syntax: /gamemode <GameMode> [Player]"));
		// Only the numbers 0 to 3 are accepted; a mode name or 4 is refused and the game mode
		// stays at survival.
		assertTrue(run(p, "/gamemode creative").contains("Dieser Spielmodus existiert nicht."));
		assertTrue(run(p, "/gamemode 4 Sina").contains("Dieser Spielmodus existiert nicht."));
		assertEquals(GameMode.SURVIVAL, p.getGameMode());
		assertEquals(0, p.getFireTicks());
		assertFalse(p.getAllowFlight());
	}

	@Test
	void targetPlayerOrWorldMustExist() {
		CraftPlayer p = op("Olga");
		CraftPlayer t = join("Oskar");
		t.setHealth(5);
		// "Osk" is a prefix of the online player Oskar and is refused like a missing player, so
		// Oskar's health stays at 5.
		for (String line : new String[] {"/heal Ghost", "/feed Ghost", "/clear Ghost", "/burn Ghost 5", "/fly Ghost", "/gamemode 1 Ghost", "/heal Osk"}) {
			assertTrue(run(p, line).contains("Dieser Spieler ist offline."), line);
		}
		assertEquals(5.0, t.getHealth());
		for (String c : new String[] {"day", "night", "sun"}) {
			// A world name that does not exist is reported by name for all three commands.
			assertTrue(run(p, "/" + c + " Mars").contains("Die Welt Mars existiert nicht."), c);
		}
	}
}
