package de.dalbetro.AdminGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** What only 001 does; 002's build leaves this class out. */
class Part001Test extends ServerFixture {

	@Test
	void globalMuteNeedsNoPermission() {
		Player admin = join("Admin", "admingui.use");
		Player bob = join("Bob");
		openServerMenu(admin);
		click(admin, Material.BARRIER, "§3GlobalMute");
		chat(bob, "Hallo");
		assertEquals(PREFIX + "§7GlobalMute ist aktivert!", lastMessage(bob));
	}
}
