/*
 * Drives the item and inventory commands (rename, addlore, skull, giveall, invsee, enderchest,
 * workbench) through the helpers inherited from ServerTest, then checks both the German reply and
 * the resulting item or open inventory. op() players may run every command, while join() players
 * have no permissions, and the refusal tests rely on that difference. run() and console() return
 * only the messages produced by that one command, with colour codes stripped, so a contains()
 * check cannot match an earlier reply. ServerTest quits all players after each test.
 */
package at.Dorberen.Essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

class ItemsTest extends ServerTest {

	@Test
	void renameGivesHeldItemAColouredName() {
		CraftPlayer p = op("Rita");
		p.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
		assertTrue(run(p, "/rename &cBig &lSword").contains("Du hast das Item in deiner Hand erfolgreich umbenannt."));
		assertEquals("\u00a7cBig \u00a7lSword", p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().trim());
	}

	@Test
	void addloreAppendsALine() {
		CraftPlayer p = op("Lola");
		p.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
		// The reply echoes the text without "&a", because the code is translated and run() strips
		// colour codes from what it returns.
		assertTrue(run(p, "/addlore &aSharp edge").contains("Lore erfolgreich hinzugefügt: Sharp edge"));
		// A second addlore appends rather than replaces, so the coloured line stays at index 0 and
		// this plain line lands at index 1.
		run(p, "/addlore Old");
		List<String> lore = p.getInventory().getItemInMainHand().getItemMeta().getLore();
		assertEquals(2, lore.size());
		assertEquals("\u00a7aSharp edge", lore.get(0).trim());
		assertEquals("Old", lore.get(1).trim());
	}

	@Test
	void skullGivesANamedHead() {
		CraftPlayer p = op("Sven");
		// The inventory is empty, so the head lands in slot 0.
		assertTrue(run(p, "/skull Notch").contains("Du hast den Kopf von Notch in dein Inventar gelegt bekommen."));
		ItemStack head = p.getInventory().getItem(0);
		assertEquals(Material.SKULL_ITEM, head.getType());
		// In this API a SKULL_ITEM with durability 3 is the player-head variant, which is the
		// variant that carries an owner.
		assertEquals(3, head.getDurability());
		SkullMeta meta = (SkullMeta) head.getItemMeta();
		assertEquals("Notch", meta.getOwner());
		assertEquals("\u00a7fKopf von \u00a7bNotch", meta.getDisplayName());
	}

	@Test
	void giveallGivesEveryOnlinePlayer() {
		CraftPlayer p = op("Gina");
		CraftPlayer t = join("Hugo");
		// Slot 0 holds 62 of a stack limit of 64, so the 3 items of id 364 (which the reply names
		// as COOKED_BEEF) split: 2 top slot 0 up to 64 and 1 spills into slot 1. Hugo's empty
		// inventory receives all 3 in slot 0.
		p.getInventory().setItem(0, new ItemStack(Material.COOKED_BEEF, 62));
		assertTrue(run(p, "/giveall 364 3").contains("Alle haben 3x das Item COOKED_BEEF von Gina erhalten!"));
		assertEquals(new ItemStack(Material.COOKED_BEEF, 64), p.getInventory().getItem(0));
		assertEquals(new ItemStack(Material.COOKED_BEEF, 1), p.getInventory().getItem(1));
		assertEquals(new ItemStack(Material.COOKED_BEEF, 3), t.getInventory().getItem(0));
		// The announcement is broadcast, so the receiving player sees it too, not just the sender.
		assertTrue(last(t).contains("Alle haben 3x das Item COOKED_BEEF von Gina erhalten!"));
	}

	@Test
	void giveallNeedsTwoWholeNumbers() {
		CraftPlayer p = op("Gustav");
		// A non-numeric id or a non-numeric count is refused, and a single argument gets the usage
		// line; the final check confirms that no stone was handed out.
		assertTrue(run(p, "/giveall stone 5").contains("Die Argumente dürfen nur ganze Zahlen sein!"));
		assertTrue(run(p, "/giveall 1 many").contains("Die Argumente dürfen nur ganze Zahlen sein!"));
		assertTrue(run(p, "/giveall 1").contains("Syntax: /giveall <Item ID> <Anzahl>"));
		assertFalse(p.getInventory().contains(Material.STONE));
	}

	@Test
	void invseeOpensTargetsInventory() {
		CraftPlayer p = op("Ines");
		CraftPlayer t = join("Ivan");
		assertTrue(run(p, "/invsee Ivan").contains("Du hast das Inventar von Ivan geöffnet."));
		// assertSame shows that the command opens the target's own inventory object.
		assertSame(t.getInventory(), p.openedInventory());
	}

	@Test
	void enderchestOpensOwnOrTargetsChest() {
		CraftPlayer p = op("Ella");
		CraftPlayer t = join("Emil");
		assertTrue(run(p, "/enderchest").contains("Du hast deine EnderChest geöffnet."));
		assertSame(p.getEnderChest(), p.openedInventory());
		// With an argument the command opens the named player's chest instead of the sender's.
		assertTrue(run(p, "/enderchest Emil").contains("Du hast die EnderChest von Emil geöffnet."));
		assertSame(t.getEnderChest(), p.openedInventory());
	}

	@Test
	void workbenchOpensACraftingView() {
		CraftPlayer p = op("Willi");
		assertTrue(run(p, "/workbench").contains("Du hast deine Werkbank geöffnet."));
		assertEquals(InventoryType.WORKBENCH, p.openedInventory().getType());
	}

	@Test
	void missingPermissionIsNamed() {
		// join() grants no permissions, so each command must name its own node, which is built
		// here from the first word of the line.
		CraftPlayer p = join("Norbert");
		p.getInventory().setItemInMainHand(new ItemStack(Material.STONE));
		for (String line : new String[] {"rename x", "addlore x", "skull x", "giveall 1 1", "invsee Norbert", "enderchest", "workbench"}) {
			String c = line.split(" ")[0];
			assertTrue(run(p, "/" + line).contains("Du besitzt die Berechtigung Essentials.cmd." + c + " nicht."), line);
		}
		// The base enderchest node alone is not enough to name a player, even when that player is
		// the sender.
		p.addPermission("Essentials.cmd.enderchest");
		assertTrue(run(p, "/enderchest Norbert").contains("Du besitzt die Berechtigung Essentials.cmd.enderchest.others nicht."));
		// None of the refused commands renamed the stone, gave an item to slot 1 or opened an
		// inventory.
		assertEquals(new ItemStack(Material.STONE), p.getInventory().getItemInMainHand());
		assertNull(p.getInventory().getItem(1));
		assertNull(p.openedInventory());
	}

	@Test
	void consoleIsRefused() {
		// Only these five commands are checked for the console refusal.
		for (String line : new String[] {"rename x", "skull x", "invsee Nobody", "enderchest", "workbench"}) {
			assertTrue(console("/" + line).contains("Dies ist als Konsole nicht möglich."), line);
		}
	}

	@Test
	void wrongSyntaxOrEmptyHandIsRefused() {
		CraftPlayer p = op("Sara");
		assertTrue(run(p, "/rename").contains("Syntax: /rename [Name]"));
		assertTrue(run(p, "/addlore").contains("Syntax: /addlore [Text]"));
		assertTrue(run(p, "/skull a b").contains("Syntax: /skull [Player]"));
		assertTrue(run(p, "/invsee").contains("Syntax: /invsee [Player]"));
		assertTrue(run(p, "/enderchest a b").contains("Syntax: /enderchest [Player]"));
		// An op with an empty hand is refused; the two messages differ in their final punctuation,
		// and each is matched as written.
		assertTrue(run(p, "/rename Foo").contains("Du musst ein Item in der Hand halten!"));
		assertTrue(run(p, "/addlore Foo").contains("Du musst ein Item in der Hand halten."));
		assertNull(p.getInventory().getItem(0));
		assertNull(p.openedInventory());
	}

	@Test
	void offlineTargetIsRefused() {
		CraftPlayer p = op("Otto");
		join("Olaf");
		// "Ola" is a prefix of the online player Olaf, so the lookup must match the full name
		// rather than a prefix.
		for (String line : new String[] {"/invsee Ghost", "/enderchest Ghost", "/invsee Ola"}) {
			assertTrue(run(p, line).contains("Dieser Spieler ist offline."), line);
		}
		assertNull(p.openedInventory());
	}
}
