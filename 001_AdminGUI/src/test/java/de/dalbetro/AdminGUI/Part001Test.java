/*
 * Checks two player tools as this part has them: TP moves the admin straight to the target, and
 * money without a Vault economy closes the menu with a message.
 */
package de.dalbetro.AdminGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** What only 001 does; 002's build leaves this class out. */
class Part001Test extends ServerFixture {

	@Test
	void tpTakesTheAdminToTheTarget() {
		Player admin = join("Admin", "admingui.use", "admingui.tp");
		Player bob = join("Bob");
		choose(admin, bob);
		click(admin, Material.ENDER_PEARL, "§9TP");
		assertEquals(bob.getLocation(), admin.getLocation());
		assertEquals(PREFIX + "§7Du hast dich zu §6Bob §7teleportiert!", lastMessage(admin));
	}

	@Test
	void moneyWithoutAnEconomySaysVaultIsMissing() {
		// start(false) replaces the server begun before the test with one that has no economy.
		start(false);
		Player admin = join("Admin", "admingui.use", "admingui.money");
		choose(admin, join("Bob"));
		click(admin, Material.GOLD_INGOT, "§2Geld");
		assertNull(admin.getOpenInventory());
		assertEquals(PREFIX + "§7Vault konnte nicht geladen werden!", lastMessage(admin));
	}
}
