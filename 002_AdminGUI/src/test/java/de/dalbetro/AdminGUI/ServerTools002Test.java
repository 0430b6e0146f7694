package de.dalbetro.AdminGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.Difficulty;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** 002's commands and server tools: the help, unban, and the Difficulty and RawMessage tools. */
class ServerTools002Test extends ServerFixture {

	/**
	 * These are the six lines the help answers with. Each reply adds all six, so the second reply
	 * sits at messages 6 to 11.
	 */
	static final List<String> HELP = List.of("§8§m--------§7[§6AdminGUI§7]§8§m------------", "",
			"§7/admingui §8- §aÖffne die GUI!", "§7/admingui unban <Spieler> §8- §aUnbanne einen Spieler!", "",
			"§8§m--------§7[§6AdminGUI§7]§8§m------------");

	@Test
	void helpAnswersOneOrMoreThanTwoArguments() {
		Player admin = join("Admin", "admingui.use");
		chat(admin, "/admingui hilfe");
		assertEquals(HELP, admin.getMessages());
		// /ag reaches the same command, and three arguments also get the help.
		chat(admin, "/ag a b c");
		assertEquals(HELP, admin.getMessages().subList(6, 12));

		// Without admingui.use, the help sends nothing at all.
		Player bob = join("Bob");
		chat(bob, "/admingui hilfe");
		assertEquals(List.of(), bob.getMessages());
	}

	@Test
	void unbanLiftsABan() throws Exception {
		Files.createDirectories(BANS.toPath().getParent());
		// Bob is banned in the file before he joins, so that first join is refused.
		Files.writeString(BANS.toPath(), "Ban:\n  Bob:\n    gebannt: Ja\n    Grund: Spam\n");
		assertFalse(join("Bob").isOnline());
		Player admin = join("Admin", "admingui.unban");
		chat(admin, "/admingui unban Bob");
		assertEquals(PREFIX + "§7Du hast den Spieler §6Bob §7unbannt!", lastMessage(admin));
		// The unban removes Bob's whole entry from the file, so his next join succeeds.
		assertNull(bans("Ban.Bob"));
		assertTrue(join("Bob").isOnline());
	}

	@Test
	void unbanAnswersNamesNotBannedOtherWordsAndPlayersWithoutPermission() {
		Player admin = join("Admin", "admingui.unban", "admingui.use");
		chat(admin, "/admingui unban Carl");
		assertEquals(PREFIX + "§cDer Spieler §6Carl §cist nicht gebannt.", lastMessage(admin));
		// ban is not a subcommand, so this line gets no reply and only the unban answer stays.
		chat(admin, "/admingui ban Carl");
		assertEquals(1, admin.getMessages().size());

		// Bob has admingui.use but lacks admingui.unban, so he gets the no-rights answer.
		Player bob = join("Bob", "admingui.use");
		chat(bob, "/admingui unban Carl");
		assertEquals(PREFIX + "§cDu hast keine Rechte diesen Befehl auszuführen!", lastMessage(bob));
	}

	@Test
	void serverMenuShowsDifficultyAndRawMessage() {
		Player admin = join("Admin", "admingui.use", "admingui.rawmessage");
		openServerMenu(admin);
		// The admin holds admingui.rawmessage but not admingui.difficulty, and the last argument
		// of each check follows that.
		assertTool(admin, 16, "§cDifficulty", "admingui.difficulty", false);
		assertTool(admin, 19, "§2RawMessage", "admingui.rawmessage", true);
	}

	@Test
	void difficultySetsTheWorldsDifficulty() {
		Player admin = join("Admin", "admingui.use", "admingui.difficulty");
		// Items and names follow the order of Difficulty's constants, so index i also picks
		// Difficulty.values()[i], from 0 PEACEFUL to 3 HARD.
		Material[] types = {Material.RED_ROSE, Material.DIAMOND_CHESTPLATE, Material.IRON_CHESTPLATE, Material.SKULL_ITEM};
		String[] names = {"§aFriedlich", "§bLeicht", "§6Normal", "§cSchwer"};
		for (int i = 0; i < types.length; i++) {
			openServerMenu(admin);
			click(admin, Material.MONSTER_EGG, "§cDifficulty");
			assertEquals("§6AdminGUI §8| §cDifficulty", title(admin));
			assertEquals(9, admin.getOpenInventory().getSize());
			click(admin, types[i], names[i]);
			assertEquals(Difficulty.values()[i], admin.getWorld().getDifficulty());
			assertNull(admin.getOpenInventory());
		}
		openServerMenu(admin);
		click(admin, Material.MONSTER_EGG, "§cDifficulty");
		// The barrier leads back to the server menu.
		click(admin, Material.BARRIER, "§4Zurück");
		assertEquals(SERVER_MENU, title(admin));

		click(admin, Material.MONSTER_EGG, "§cDifficulty");
		// The permission is taken while the Difficulty menu is open. The click then closes the
		// menu but leaves the world on HARD, the loop's last setting.
		server.dispatchCommand(server.getConsoleSender(), "pex user Admin remove admingui.difficulty");
		click(admin, Material.RED_ROSE, "§aFriedlich");
		assertNull(admin.getOpenInventory());
		assertEquals(Difficulty.HARD, admin.getWorld().getDifficulty());
	}

	@Test
	void rawMessageBroadcastsTheNextLineAlone() {
		Player admin = join("Admin", "admingui.use", "admingui.rawmessage");
		Player bob = join("Bob");
		openServerMenu(admin);
		// After the tool, the admin's next chat line goes out alone with & codes translated. The
		// line after that is ordinary chat again, raw and prefixed with the name.
		click(admin, Material.PAPER, "§2RawMessage");
		assertEquals(PREFIX + "§7Schreibe deine Nachricht nun in den Chat!", lastMessage(admin));
		chat(admin, "&aHallo");
		assertEquals(List.of("§aHallo"), bob.getMessages());
		chat(admin, "&aHallo");
		assertEquals("<Admin> &aHallo", lastMessage(bob));
	}
}
