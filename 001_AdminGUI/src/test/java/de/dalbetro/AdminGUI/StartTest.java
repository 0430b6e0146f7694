/*
 * Covers the plugin's start and stop: players already online when it loads, the command with its
 * aliases and refusals, and the inInv list of the main class, which holds the players with a menu
 * open.
 */
package de.dalbetro.AdminGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** Enable and disable, the command, and the bookkeeping of open menus. */
class StartTest extends ServerFixture {

	@Test
	void enableHandlesThePlayersOnlineAndDisableClosesOpenMenus() throws Exception {
		// The bans file and the players exist before load(), so enable must handle players already
		// online: Alex, holding admingui.reload, gets a cooldown entry and a Nein mute entry, and
		// Bob's stored mute applies at once.
		Files.createDirectories(BANS.toPath().getParent());
		Files.writeString(BANS.toPath(), "Mute:\n  Bob: Ja\n");
		// A new server is built without start() so players can join before the plugin is loaded.
		server = new Server(new PrintStream(log, true, StandardCharsets.UTF_8), true);
		Player alex = join("Alex", "admingui.reload", "admingui.use");
		Player bob = join("Bob");
		load();

		assertEquals("Nein", bans("Mute.Alex"));
		assertTrue(((Map<?, ?>) field("InventoryServer", "zeit")).containsKey("Alex"));
		assertFalse(((Map<?, ?>) field("InventoryServer", "zeit")).containsKey("Bob"));
		chat(bob, "Hallo");
		assertEquals(PREFIX + "§7Du bist gemuted!", lastMessage(bob));
		assertFalse(alex.getMessages().contains("<Bob> Hallo"));
		assertTrue(log().contains("§6AdminGUI §7wurde §aaktiviert§7!"));
		assertTrue(log().contains("§7Economy §aerfolgreich §7geladen!"));

		chat(alex, "/admingui");
		// Stopping the server disables the plugin, which closes the menu Alex has open.
		server.stop();
		assertTrue(log().contains("§6AdminGUI §7wurde §cdeaktiviert§7!"));
		assertNull(alex.getOpenInventory());
	}

	@Test
	void enableWithoutEconomySaysSo() {
		start(false);
		assertTrue(log().contains("§7Economy §cnicht erfolgreich §7geladen!"));
	}

	@Test
	void commandOpensTheMenu() {
		Player alex = join("Alex", "admingui.use");
		chat(alex, "/admingui");
		assertEquals("§9Menü", title(alex));
		assertEquals(5, alex.getOpenInventory().getSize());
		assertEquals("§6§lServer null", slot(alex, 1));
		assertEquals("§4Zurück null", slot(alex, 2));
		assertEquals("§6§lSpieler [§7Es sind zurzeit zu wenig Spieler online!]", slot(alex, 3));
	}

	@Test
	void commandAnswersTheConsoleAndPlayersWithoutPermissionAndTakesItsAliases() {
		server.dispatchCommand(server.getConsoleSender(), "admingui");
		// The console is refused with a different prefix from the one players see.
		assertTrue(log().contains("Console < §6[§c§lAdmin§3§lGUI§6] §cDiesen Befehl darf man nur als Spieler ausführen!"));
		Player bob = join("Bob");
		chat(bob, "/admingui");
		assertEquals(PREFIX + "§cDu hast keine Rechte diesen Befehl auszuführen!", lastMessage(bob));
		assertNull(bob.getOpenInventory());

		Player alex = join("Alex", "admingui.use");
		for (String alias : List.of("/ag", "/agui")) {
			// Each alias is tried with the menu closed first; with Bob online the Spieler lore now
			// says there are enough players.
			alex.closeInventory();
			chat(alex, alias);
			assertEquals("§9Menü", title(alex));
			assertEquals("§6§lSpieler [§7Es sind genug Spieler online!]", slot(alex, 3));
		}
	}

	@Test
	void closingAMenuTakesThePlayerOutOfTheOpenMenus() throws Exception {
		Player alex = join("Alex", "admingui.use");
		Player bob = join("Bob", "admingui.use");
		chat(alex, "/admingui");
		chat(bob, "/admingui");
		alex.closeInventory();
		assertEquals(List.of("Bob"), field("main", "inInv"));
		server.stop();
		assertNull(bob.getOpenInventory());
	}
}
