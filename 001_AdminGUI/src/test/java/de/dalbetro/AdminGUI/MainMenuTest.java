/*
 * Drives the main menu opened by /admingui through the shared fixture: each test joins players
 * with chosen permissions, chats the command, clicks named items and checks the open inventory's
 * title, size, slot texts and the last chat line. The tests cover the back button, the server
 * button and the players button, including the case of too few players online.
 */
package de.dalbetro.AdminGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** Zurück, Server and Spieler in the main menu. */
class MainMenuTest extends ServerFixture {

	@Test
	void backClosesTheMenu() {
		Player admin = join("Admin", "admingui.use");
		chat(admin, "/admingui");
		// Clicks on unnamed items in the admin's own inventory must leave the menu open, so only a
		// named button in the menu counts.
		clickOwn(admin, Material.REDSTONE, Material.SKULL_ITEM, Material.BARRIER);
		assertEquals("§9Menü", title(admin));
		click(admin, Material.BARRIER, "§4Zurück");
		assertNull(admin.getOpenInventory());
		assertEquals(PREFIX + "§7Du hast die §6AdminGUI §7geschlossen!", lastMessage(admin));
	}

	@Test
	void serverOpensTheServerMenuWithTheClickersPermissions() {
		Player admin = join("Admin", "admingui.use", "admingui.reload", "admingui.wetter");
		openServerMenu(admin);
		assertEquals(SERVER_MENU, title(admin));
		assertEquals(45, admin.getOpenInventory().getSize());
		String[][] tools = {{"§bWhitelist", "admingui.whitelist"}, {"§e§lReload", "admingui.reload"},
				{"§dZeit", "admingui.zeit"}, {"§9Wetter", "admingui.wetter"},
				{"§5ChatClear", "admingui.chatclear.all"}, {"§3GlobalMute", "admingui.globalmute"}};
		for (int i = 0; i < tools.length; i++) {
			// Slots 10 to 15 hold the six tools in array order, and each lore marks its permission
			// as held only when the admin has it, so here only reload and weather show as held.
			assertTool(admin, 10 + i, tools[i][0], tools[i][1], admin.hasPermission(tools[i][1]));
		}
		assertEquals("§4Zurück [§7Kehre zurück zum Menü!]", slot(admin, 34));
	}

	@Test
	void playersClosesWhenAloneAndListsTheOthers() {
		Player admin = join("Admin", "admingui.use");
		chat(admin, "/admingui");
		click(admin, Material.SKULL_ITEM, "§6§lSpieler");
		assertNull(admin.getOpenInventory());
		assertEquals(PREFIX + "§7Es sind zurzeit zu wenig Spieler online!", lastMessage(admin));

		join("Bob");
		join("Carl");
		chat(admin, "/admingui");
		click(admin, Material.SKULL_ITEM, "§6§lSpieler");
		assertEquals(ALL_PLAYERS, title(admin));
		assertEquals(36, admin.getOpenInventory().getSize());
		assertEquals("§6Bob null", slot(admin, 0));
		assertEquals("§6Carl null", slot(admin, 1));
		// With Bob and Carl online their heads fill slots 0 and 1 and slot 2 stays empty, so the
		// clicking admin is not listed.
		assertNull(admin.getOpenInventory().getItem(2));
		assertEquals(PREFIX + "§7Wähle einen Spieler aus!", lastMessage(admin));
	}
}
