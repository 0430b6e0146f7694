/*
 * Tests the server menu's tools through openServerMenu(), which runs /admingui and clicks the
 * Server item. Each tool opens a submenu or acts at once, and the tests check the world, the
 * whitelist, other players' chat and the plugin's reload cooldown map, read by reflection through
 * field(). A tool clicked without its permission must leave the menu open and change nothing.
 */
package de.dalbetro.AdminGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** The tools of the server menu. */
class ServerMenuTest extends ServerFixture {

	@Test
	void whitelistTurnsOnAndOffAndReadsItsFileAgain() throws Exception {
		Player admin = join("Admin", "admingui.use", "admingui.whitelist");
		openServerMenu(admin);
		click(admin, Material.ENDER_CHEST, "§bWhitelist");
		assertEquals("§6AdminGUI §8| §bWhiteList", title(admin));

		// Turning the whitelist on puts the off button in slot 1, and the reverse below, so the
		// slot always offers the opposite state.
		click(admin, Material.EMERALD_BLOCK, "§bWhiteList §aan");
		assertTrue(server.hasWhitelist());
		assertEquals("§bWhiteList §caus null", slot(admin, 1));
		assertFalse(join("Zoe").isOnline());
		// The file is written after the whitelist is on, and Zoe gets in only after the Reload
		// button reads it again; names not in it stay out.
		Files.writeString(Path.of("white-list.txt"), "Zoe\n");
		click(admin, Material.REDSTONE_COMPARATOR, "§bWhiteList §3Reload");
		assertEquals(PREFIX + "§7Die WhiteList wurde gereloadet!", lastMessage(admin));
		assertTrue(join("Zoe").isOnline());
		assertFalse(join("Yan").isOnline());

		click(admin, Material.REDSTONE_BLOCK, "§bWhiteList §caus");
		assertFalse(server.hasWhitelist());
		assertEquals("§bWhiteList §aan null", slot(admin, 1));
		click(admin, Material.BARRIER, "§4Zurück");
		assertEquals(SERVER_MENU, title(admin));
	}

	@Test
	@SuppressWarnings("unchecked")
	void reloadAfterItsCooldownLoadsThePluginAnew() throws Exception {
		Player admin = join("Admin", "admingui.use", "admingui.reload");
		openServerMenu(admin);
		click(admin, Material.HOPPER, "§e§lReload");
		assertEquals(PREFIX + "§7Bitte warte noch einen Moment! §7(§610§7)", lastMessage(admin));
		// The zeit map holds, per name, when the cooldown started, and a reload is allowed 10
		// seconds after it: set 9.5 s back, 0.5 s remain and the wait shows as 1, so it is rounded
		// up; set 10 s back, the reload goes through.
		Map<String, Long> firstClicks = (Map<String, Long>) field("InventoryServer", "zeit");
		firstClicks.put("Admin", System.currentTimeMillis() - 9_500);
		click(admin, Material.HOPPER, "§e§lReload");
		assertEquals(PREFIX + "§7Bitte warte noch einen Moment! §7(§61§7)", lastMessage(admin));
		assertEquals(SERVER_MENU, title(admin));

		firstClicks.put("Admin", System.currentTimeMillis() - 10_000);
		click(admin, Material.HOPPER, "§e§lReload");
		assertEquals(PREFIX + "§7Du hast den Server gereloadet!", lastMessage(admin));
		assertNull(admin.getOpenInventory());
		String log = log();
		// The enable message is searched only after the disable message, so the reload must
		// disable before it enables.
		int disabled = log.indexOf("§6AdminGUI §7wurde §cdeaktiviert§7!");
		assertTrue(disabled > 0 && log.indexOf("§6AdminGUI §7wurde §aaktiviert§7!", disabled) > disabled);

		// Only the new load's listeners answer, and its cooldown started anew when it was enabled.
		openServerMenu(admin);
		click(admin, Material.HOPPER, "§e§lReload");
		assertEquals(PREFIX + "§7Bitte warte noch einen Moment! §7(§610§7)", lastMessage(admin));
		assertEquals(2, count(admin, PREFIX + "§7Bitte warte noch einen Moment! §7(§610§7)"));
	}

	@Test
	void toolsWithoutTheirPermissionDoNothing() throws Exception {
		Player admin = join("Admin", "admingui.use");
		Player bob = join("Bob");
		openServerMenu(admin);
		click(admin, Material.ENDER_CHEST, "§bWhitelist");
		click(admin, Material.HOPPER, "§e§lReload");
		click(admin, Material.WATCH, "§dZeit");
		click(admin, Material.DIAMOND, "§9Wetter");
		click(admin, Material.BUCKET, "§5ChatClear");
		assertEquals(SERVER_MENU, title(admin));
		assertEquals(Collections.emptyList(), bob.getMessages());
		// A refused reload click must not start a cooldown for the clicker.
		assertTrue(((Map<?, ?>) field("InventoryServer", "zeit")).isEmpty());
	}

	@Test
	void timeSetsTheWorldTime() {
		Player admin = join("Admin", "admingui.use", "admingui.zeit");
		World world = admin.getWorld();
		openServerMenu(admin);
		click(admin, Material.WATCH, "§dZeit");
		assertEquals("§6AdminGUI §8| §dZeiten", title(admin));
		assertEquals(4, admin.getOpenInventory().getSize());
		world.setTime(100);
		// Clicks in the admin's own inventory on items matching the time buttons must neither
		// change the time nor close the submenu.
		clickOwn(admin, Material.BARRIER, Material.GOLD_BLOCK, Material.LAPIS_BLOCK, Material.WOOL);
		assertEquals("§6AdminGUI §8| §dZeiten", title(admin));
		assertEquals(100, world.getTime());
		// Night, afternoon and day set the time to 16000, 8000 and 0.
		click(admin, Material.LAPIS_BLOCK, "§9Nacht");
		assertEquals(16000, world.getTime());
		click(admin, Material.WOOL, "§6Nachmittag");
		assertEquals(8000, world.getTime());
		click(admin, Material.GOLD_BLOCK, "§eTag");
		assertEquals(0, world.getTime());
		assertEquals(PREFIX + "§7Es ist nun Tag!", lastMessage(admin));
		click(admin, Material.BARRIER, "§4Zurück");
		assertEquals(SERVER_MENU, title(admin));
	}

	@Test
	void weatherSetsStormAndThunder() {
		Player admin = join("Admin", "admingui.use", "admingui.wetter");
		World world = admin.getWorld();
		openServerMenu(admin);
		click(admin, Material.DIAMOND, "§9Wetter");
		assertEquals("§6AdminGUI §8| §9Wetter", title(admin));
		// Storm sets rain and thunder, rain sets rain alone, and sun clears both.
		click(admin, Material.WATER_BUCKET, "§1Sturm");
		assertTrue(world.hasStorm() && world.isThundering());
		click(admin, Material.POTION, "§bRegen");
		assertTrue(world.hasStorm() && !world.isThundering());
		click(admin, Material.LAVA_BUCKET, "§eSonne");
		assertFalse(world.hasStorm() || world.isThundering());
		click(admin, Material.BARRIER, "§4Zurück");
		assertEquals(SERVER_MENU, title(admin));

		click(admin, Material.DIAMOND, "§9Wetter");
		// The permission is removed while the weather submenu is open, so it is checked on the
		// click itself; the menu then closes and the weather stays clear.
		server.dispatchCommand(server.getConsoleSender(), "pex user Admin remove admingui.wetter");
		click(admin, Material.WATER_BUCKET, "§1Sturm");
		assertNull(admin.getOpenInventory());
		assertFalse(world.hasStorm());
	}

	@Test
	void chatClearSendsEveryoneEmptyLines() {
		Player admin = join("Admin", "admingui.use", "admingui.chatclear.all");
		Player bob = join("Bob");
		openServerMenu(admin);
		click(admin, Material.BUCKET, "§5ChatClear");
		assertNull(admin.getOpenInventory());
		assertEquals(100, count(bob, ""));
		assertEquals(PREFIX + "§7Der Chat wurde geleert!", lastMessage(bob));
		assertEquals(PREFIX + "§7Der Chat wurde geleert!", lastMessage(admin));
	}

	@Test
	void globalMuteCancelsChatOfPlayersWithoutAllowChat() {
		Player admin = join("Admin", "admingui.use", "admingui.globalmute");
		Player bob = join("Bob", "admingui.use");
		Player carl = join("Carl", "admingui.allowchat");
		openServerMenu(bob);
		// Bob lacks admingui.globalmute, so his click leaves chat open, as his next line reaching
		// Carl shows.
		click(bob, Material.BARRIER, "§3GlobalMute");
		chat(bob, "Servus");
		assertEquals("<Bob> Servus", lastMessage(carl));
		openServerMenu(admin);
		click(admin, Material.BARRIER, "§3GlobalMute");
		assertEquals(PREFIX + "§7Der GlobalMute wurde angeschalten!", lastMessage(admin));
		assertNull(admin.getOpenInventory());
		// With the mute on Bob's line is cancelled with a notice, while Carl, holding
		// admingui.allowchat, still chats.
		chat(bob, "Hallo");
		assertEquals(PREFIX + "§7GlobalMute ist aktivert!", lastMessage(bob));
		assertEquals(0, count(carl, "<Bob> Hallo"));
		chat(carl, "Hi");
		assertEquals("<Carl> Hi", lastMessage(bob));

		openServerMenu(admin);
		click(admin, Material.BARRIER, "§3GlobalMute");
		assertEquals(PREFIX + "§7Der GlobalMute wurde ausgeschalten!", lastMessage(admin));
		chat(bob, "Hallo");
		assertEquals("<Bob> Hallo", lastMessage(carl));
	}

	@Test
	void backReturnsToTheMenu() {
		Player admin = join("Admin", "admingui.use", "admingui.zeit", "admingui.wetter", "admingui.chatclear.all",
				"admingui.difficulty", "admingui.rawmessage");
		openServerMenu(admin);
		// Even with every permission held, clicks on matching items in the admin's own inventory
		// open no submenu.
		clickOwn(admin, Material.WATCH, Material.DIAMOND, Material.BUCKET, Material.MONSTER_EGG, Material.PAPER);
		assertEquals(SERVER_MENU, title(admin));
		click(admin, Material.BARRIER, "§4Zurück");
		assertEquals("§9Menü", title(admin));
	}
}
