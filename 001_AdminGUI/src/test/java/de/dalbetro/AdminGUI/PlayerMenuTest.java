/*
 * Exercises the menu reached by choosing a player's head: choose() runs /admingui, opens the
 * player list and clicks the target, and each test then clicks one tool and checks its effect on
 * the target, on other players, on the bans file and on the admin's chat. Kick, ban, command and
 * rights close the menu and take the admin's next chat line as input, which other players never
 * see. Further tests cover a target that left, an emptied server and tools clicked without their
 * permission.
 */
package de.dalbetro.AdminGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The player menu and its tools, as both parts have them. */
class PlayerMenuTest extends ServerFixture {

	@Test
	void aHeadOpensThePlayerMenuWithTheClickersPermissions() {
		Player admin = join("Admin", "admingui.use", "admingui.kick");
		join("Bob");
		Player carl = join("Carl");
		choose(admin, carl);
		assertEquals(PLAYER_MENU, title(admin));
		assertEquals(45, admin.getOpenInventory().getSize());
		// The lore follows the clicker's permissions: with only admingui.kick, Kick in slot 11
		// shows it as held and Ban in slot 10 does not.
		assertTool(admin, 11, "§cKick", "admingui.kick", true);
		assertTool(admin, 10, "§cBan", "admingui.ban", false);
	}

	@Test
	void kickTakesTheNextLineAsReasonOnce() {
		Player admin = join("Admin", "admingui.use", "admingui.kick");
		Player bob = join("Bob");
		Player carl = join("Carl");
		choose(admin, bob);
		click(admin, Material.REDSTONE, "§cKick");
		assertNull(admin.getOpenInventory());
		assertEquals(PREFIX + "§7Schreibe den Grund nun in den Chat!", lastMessage(admin));
		// Only the first line after the click is the reason: it kicks Bob, reaches him as the kick
		// text and no one sees it in chat, while the next line is chatted normally.
		chat(admin, "Bitte nicht spammen");
		assertFalse(bob.isOnline());
		assertEquals("Bitte nicht spammen", lastMessage(bob));
		assertEquals(PREFIX + "§7Der ausgewählte Spieler §6Bob §7wurde gekickt!", lastMessage(admin));
		assertEquals(0, count(carl, "<Admin> Bitte nicht spammen"));
		chat(admin, "Weiter");
		assertEquals("<Admin> Weiter", lastMessage(carl));
	}

	@Test
	void banKeepsTheNameOut() {
		Player admin = join("Admin", "admingui.use", "admingui.ban");
		Player bob = join("Bob");
		Player carl = join("Carl");
		choose(admin, bob);
		click(admin, Material.REDSTONE_BLOCK, "§cBan");
		chat(admin, "Hacks");
		// Ban writes a flag and the reason under Ban.<name> in bans.yml, which bans() reads back
		// from disk.
		assertEquals("Ja", bans("Ban.Bob.gebannt"));
		assertEquals("Hacks", bans("Ban.Bob.Grund"));
		assertFalse(bob.isOnline());
		assertEquals(0, count(carl, "<Admin> Hacks"));

		// Rejoining under the banned name is refused with the stored reason after the prefix,
		// while a new name still gets in.
		Player again = join("Bob");
		assertFalse(again.isOnline());
		assertEquals(PREFIX + "§cDu wurdest gebannt!\n\nHacks", lastMessage(again));
		assertTrue(join("Dan").isOnline());
	}

	@Test
	void commandMakesTheTargetSayALineOrRunACommand() {
		Player admin = join("Admin", "admingui.use", "admingui.command");
		Player bob = join("Bob");
		Player carl = join("Carl");
		choose(admin, bob);
		click(admin, Material.PAPER, "§2Command§7/§2Nachricht");
		// A plain line is chatted as Bob; a line starting with a slash is run as Bob's command, so
		// /admingui fails for lack of his permission while the admin gets a report naming the
		// command.
		chat(admin, "Hallo");
		assertEquals("<Bob> Hallo", lastMessage(carl));
		assertEquals(0, count(carl, "<Admin> Hallo"));

		choose(admin, bob);
		click(admin, Material.PAPER, "§2Command§7/§2Nachricht");
		chat(admin, "/admingui");
		assertEquals(PREFIX + "§cDu hast keine Rechte diesen Befehl auszuführen!", lastMessage(bob));
		assertEquals(PREFIX + "§7Der ausgewählte Spieler §6Bob §7hat den Command ausgeführt! §8[§a/admingui§8]", lastMessage(admin));
	}

	@Test
	void invseeShowsTheTargetsInventory() {
		Player admin = join("Admin", "admingui.use", "admingui.invsee");
		Player bob = join("Bob");
		bob.getInventory().setItem(0, new ItemStack(Material.DIAMOND));
		choose(admin, bob);
		click(admin, Material.CHEST, "§aInvsee");
		// The admin's open inventory is Bob's own inventory object, not a copy.
		assertSame(bob.getInventory(), admin.getOpenInventory());
	}

	@Test
	void killAndChatClearActOnTheTargetAlone() {
		Player admin = join("Admin", "admingui.use", "admingui.kill", "admingui.chatclear.one");
		Player bob = join("Bob");
		Player carl = join("Carl");
		choose(admin, bob);
		click(admin, Material.INK_SACK, "§4Kill");
		assertEquals(0, bob.getHealth());
		assertEquals(20, carl.getHealth());

		choose(admin, bob);
		click(admin, Material.BUCKET, "§5ChatClear");
		// Clearing one chat sends only the target exactly 100 empty lines and then a notice.
		assertEquals(100, count(bob, ""));
		assertEquals(PREFIX + "§7Dein Chat wurde geleert!", lastMessage(bob));
		assertEquals(0, count(carl, ""));
	}

	@Test
	void gameModesSetTheTargetsGameMode() {
		Player admin = join("Admin", "admingui.use", "admingui.gm");
		Player bob = join("Bob");
		Material[] types = {Material.GRASS, Material.DIAMOND_BLOCK, Material.SIGN, Material.POTION};
		String[] names = {"§7GameMode §a0", "§7GameMode §c1", "§7GameMode §e2", "§7GameMode §f3"};
		// The button at index i must set GameMode.values()[i]; the loop runs from 3 down to 0 so
		// each click changes the mode set by the one before.
		for (int i = types.length - 1; i >= 0; i--) {
			choose(admin, bob);
			click(admin, Material.GRASS, "§aGameModes");
			assertEquals("§6AdminGUI §8| §aGameModes", title(admin));
			click(admin, types[i], names[i]);
			assertEquals(GameMode.values()[i], bob.getGameMode());
		}
		choose(admin, bob);
		click(admin, Material.GRASS, "§aGameModes");
		// Back from the game-mode submenu leads to the list of all players, not to the player
		// menu.
		click(admin, Material.BARRIER, "§4Zurück");
		assertEquals(ALL_PLAYERS, title(admin));
	}

	@Test
	void muteTogglesAndLastsOverRejoinAndReload() {
		Player admin = join("Admin", "admingui.use", "admingui.mute");
		Player bob = join("Bob");
		choose(admin, bob);
		// Each click toggles the mute: the first writes Ja to Mute.<name>, the next Nein, and a
		// muted player's chat is cancelled with a notice.
		click(admin, Material.BARRIER, "§3Mute");
		assertEquals("Ja", bans("Mute.Bob"));
		chat(bob, "Hallo");
		assertEquals(PREFIX + "§7Du bist gemuted!", lastMessage(bob));
		assertEquals(0, count(admin, "<Bob> Hallo"));

		server.quit(bob);
		bob = join("Bob");
		chat(bob, "Hallo");
		assertEquals(PREFIX + "§7Du bist gemuted!", lastMessage(bob));
		choose(admin, bob);
		click(admin, Material.BARRIER, "§3Mute");
		assertEquals("Nein", bans("Mute.Bob"));
		chat(bob, "Hallo");
		assertEquals("<Bob> Hallo", lastMessage(admin));

		choose(admin, bob);
		click(admin, Material.BARRIER, "§3Mute");
		server.reload();
		chat(bob, "Hallo");
		assertEquals(PREFIX + "§7Du bist gemuted!", lastMessage(bob));
		// A player joining for the first time is entered as Nein.
		join("Dan");
		assertEquals("Nein", bans("Mute.Dan"));
	}

	@Test
	void rightsGiveAndTakeAPermissionThroughPex() {
		Player admin = join("Admin", "admingui.use", "admingui.rechte");
		Player bob = join("Bob");
		choose(admin, bob);
		click(admin, Material.DIAMOND_BLOCK, "§1Rechte");
		assertEquals("§6AdminGUI §8| §1Rechte", title(admin));
		click(admin, Material.POWERED_MINECART, "§a+");
		chat(admin, "essentials.fly");
		// The permission is checked only after a tick, so the change is not made within the chat
		// event itself.
		server.tick();
		assertTrue(bob.hasPermission("essentials.fly"));
		assertEquals(PREFIX + "§7Du hast dem Spieler §6Bob §7die Permission §aessentials.fly §7hinzugefügt!", lastMessage(admin));
		assertEquals(0, count(bob, "<Admin> essentials.fly"));

		choose(admin, bob);
		click(admin, Material.DIAMOND_BLOCK, "§1Rechte");
		click(admin, Material.MINECART, "§c-");
		chat(admin, "essentials.fly");
		server.tick();
		assertFalse(bob.hasPermission("essentials.fly"));
		assertEquals(PREFIX + "§7Du hast dem Spieler §6Bob §7die Permission §cessentials.fly §7weggenommen!", lastMessage(admin));
	}

	@Test
	void moneyChangesTheBalanceAndShowsItTwoTicksLater() {
		Player admin = join("Admin", "admingui.use", "admingui.money");
		Player bob = join("Bob");
		choose(admin, bob);
		click(admin, Material.GOLD_INGOT, "§2Geld");
		assertEquals("§6AdminGUI §8| §2Geld", title(admin));
		assertEquals("§20 null", slot(admin, 22));
		int balance = 0;
		// Each click changes the Vault balance at once, but slot 22 shows the old balance after
		// one tick and the new one only after the second: after +1 then +10 it reads 1, then 11.
		for (int change : new int[] {1, 10, 100, -1, -10, -100, -1}) {
			click(admin, Material.STONE_BUTTON, (change > 0 ? "§a+" : "§c") + change);
			balance += change;
			assertEquals(balance, economy().getBalance("Bob"));
			server.tick();
			assertEquals("§2" + (balance - change) + " null", slot(admin, 22));
			server.tick();
			assertEquals("§2" + balance + " null", slot(admin, 22));
		}
		click(admin, Material.BARRIER, "§4Zurück");
		assertEquals(ALL_PLAYERS, title(admin));
	}

	@Test
	void backReturnsToTheMenu() {
		Player admin = join("Admin", "admingui.use");
		choose(admin, join("Bob"));
		click(admin, Material.BARRIER, "§4Zurück");
		assertEquals("§9Menü", title(admin));
	}

	@Test
	void aTargetThatLeftOrAnEmptyServerIsSaid() {
		Player admin = join("Admin", "admingui.use", "admingui.kick");
		Player bob = join("Bob");
		Player carl = join("Carl");
		choose(admin, bob);
		// Bob leaves after his head was chosen, so the click finds him gone while Carl keeps the
		// server from being empty.
		server.quit(bob);
		click(admin, Material.REDSTONE, "§cKick");
		assertNull(admin.getOpenInventory());
		assertEquals(PREFIX + "§7Der ausgewählte Spieler ist nicht mehr online!", lastMessage(admin));

		choose(admin, carl);
		// With Carl gone too only the admin is online, and the message becomes the empty-server
		// one.
		server.quit(carl);
		click(admin, Material.REDSTONE, "§cKick");
		assertNull(admin.getOpenInventory());
		assertEquals(PREFIX + "§7Es sind keine Spieler mehr online!", lastMessage(admin));
	}

	@Test
	void toolsWithoutTheirPermissionDoNothing() {
		Player admin = join("Admin", "admingui.use");
		Player bob = join("Bob");
		choose(admin, bob);
		// Without permissions none of these clicks closes the menu or waits for input, so the line
		// below is ordinary chat.
		click(admin, Material.REDSTONE, "§cKick");
		click(admin, Material.INK_SACK, "§4Kill");
		click(admin, Material.BARRIER, "§3Mute");
		click(admin, Material.GOLD_INGOT, "§2Geld");
		assertEquals(PLAYER_MENU, title(admin));
		chat(admin, "Hallo");
		assertTrue(bob.isOnline());
		assertEquals(20, bob.getHealth());
		assertEquals("<Admin> Hallo", lastMessage(bob));
	}
}
