/*
 * Each test chooses Bob from the player list, clicks one tool and checks Bob's state or the
 * admin's. Back buttons of the submenus lead to the list of all players, and money without Vault
 * closes the menu with a notice that the function is unavailable.
 */
package de.dalbetro.AdminGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** 002's player tools: the TP menu, Rechte's Zurück, Geld without economy, EnderChest, Heilen, Füttern, Entflammen and Level. */
class PlayerTools002Test extends ServerFixture {

	@Test
	void tpMenuMovesTheTargetOrTheAdmin() {
		Player admin = join("Admin", "admingui.use", "admingui.tp");
		Player bob = join("Bob");
		choose(admin, bob);
		click(admin, Material.ENDER_PEARL, "§9TP");
		assertEquals("§6AdminGUI §8| §9TP", title(admin));
		// Spieler zu Dir brings Bob to the admin; further down, after the admin moved to 5, 70, 5,
		// Du zu Spieler takes the admin to Bob.
		click(admin, Material.BED, "§7Spieler zu Dir");
		assertEquals(admin.getLocation(), bob.getLocation());

		admin.teleport(new Location(5, 70, 5));
		choose(admin, bob);
		click(admin, Material.ENDER_PEARL, "§9TP");
		click(admin, Material.EYE_OF_ENDER, "§7Du zu Spieler");
		assertEquals(PREFIX + "§7Du bist nun bei §6Bob§7!", lastMessage(admin));
		assertEquals(bob.getLocation(), admin.getLocation());

		choose(admin, bob);
		click(admin, Material.ENDER_PEARL, "§9TP");
		click(admin, Material.BARRIER, "§4Zurück");
		assertEquals(ALL_PLAYERS, title(admin));
	}

	@Test
	void rightsBackReturnsToThePlayers() {
		Player admin = join("Admin", "admingui.use", "admingui.rechte");
		choose(admin, join("Bob"));
		click(admin, Material.DIAMOND_BLOCK, "§1Rechte");
		click(admin, Material.BARRIER, "§4Zurück");
		assertEquals(ALL_PLAYERS, title(admin));
	}

	@Test
	void moneyWithoutAnEconomyIsNotAvailable() {
		start(false);
		Player admin = join("Admin", "admingui.use", "admingui.money");
		choose(admin, join("Bob"));
		click(admin, Material.GOLD_INGOT, "§2Geld");
		assertNull(admin.getOpenInventory());
		assertEquals(PREFIX + "§cDiese Funktion ist nicht verfügbar, weil dein Server die benötigten Plugins nicht besitzt!", lastMessage(admin));
	}

	@Test
	void enderChestHealAndFeedActOnTheTarget() {
		Player admin = join("Admin", "admingui.use", "admingui.enderchest", "admingui.heilen", "admingui.feed");
		Player bob = join("Bob");
		choose(admin, bob);
		click(admin, Material.ENDER_CHEST, "§8EnderChest");
		// The admin's open inventory is Bob's own ender chest object.
		assertSame(bob.getEnderChest(), admin.getOpenInventory());

		bob.setHealth(3);
		bob.setFoodLevel(4);
		choose(admin, bob);
		click(admin, Material.POTION, "§dHeilen");
		assertEquals(20, bob.getHealth());
		choose(admin, bob);
		click(admin, Material.COOKED_BEEF, "§6§lFüttern");
		assertEquals(20, bob.getFoodLevel());
	}

	@Test
	void fireTakesSecondsAndAsksAgainForNoNumber() {
		Player admin = join("Admin", "admingui.use", "admingui.fire");
		Player bob = join("Bob");
		choose(admin, bob);
		click(admin, Material.BLAZE_POWDER, "§eEntflammen");
		// A line that is not a number is refused with a request and leaves the tool waiting, so
		// the next line is still read as seconds.
		chat(admin, "abc");
		assertEquals(PREFIX + "§7Bitte benutze eine gültige Zahl!", lastMessage(admin));
		assertEquals(0, bob.getFireTicks());
		chat(admin, "5");
		server.tick();
		// 5 seconds become 100 fire ticks, at 20 ticks a second, set only after a tick.
		assertEquals(100, bob.getFireTicks());
		assertEquals(0, count(bob, "<Admin> 5"));
	}

	@Test
	void levelShowsAndChangesTheTargetsLevel() {
		Player admin = join("Admin", "admingui.use", "admingui.level");
		Player bob = join("Bob");
		bob.setLevel(7);
		choose(admin, bob);
		click(admin, Material.EXP_BOTTLE, "§bLevel");
		assertEquals("§6AdminGUI §8| §bLevel", title(admin));
		// Slot 13 shows the level and is redrawn with each click, unlike the money menu's delay: 7
		// plus one gives 8, then two minus clicks give 6.
		assertEquals("§b7 null", slot(admin, 13));
		click(admin, Material.STONE_BUTTON, "§a+1");
		assertEquals(8, bob.getLevel());
		assertEquals("§b8 null", slot(admin, 13));
		click(admin, Material.STONE_BUTTON, "§c-1");
		click(admin, Material.STONE_BUTTON, "§c-1");
		assertEquals(6, bob.getLevel());
		assertEquals("§b6 null", slot(admin, 13));
		click(admin, Material.BARRIER, "§4Zurück");
		assertEquals(ALL_PLAYERS, title(admin));
	}
}
