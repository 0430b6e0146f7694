package de.dalbetro.AdminGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server in the test's scratch folder, with the part's plugin loaded from
 * plugin.dir (this part's classes and plugin.yml), and plays the players' part. Tests of the jobs
 * both parts have live in 001's test folder and run in 002 too.
 */
abstract class ServerFixture {

	static final File BANS = new File("plugins/AdminGUI/bans.yml");
	static final String PREFIX = "§8▌ §6AdminGUI §8» ";
	static final String SERVER_MENU = "§6AdminGUI §8| §6§lServer";
	static final String PLAYER_MENU = "§6AdminGUI §8| §6§lSpieler";
	static final String ALL_PLAYERS = "§6AdminGUI §8| §6§lAlle Spieler";

	final ByteArrayOutputStream log = new ByteArrayOutputStream();
	Server server;
	JavaPlugin plugin;

	@BeforeEach
	void startServer() throws Exception {
		if (Files.exists(Path.of("plugins"))) {
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		new File("white-list.txt").delete();
		start(true);
	}

	/** A new server, with or without a Vault economy, that has loaded and enabled the plugin. */
	void start(boolean economy) {
		server = new Server(new PrintStream(log, true, StandardCharsets.UTF_8), economy);
		load();
	}

	void load() {
		plugin = server.loadPlugin(new File(System.getProperty("plugin.dir")));
	}

	/** A listener that threw is a fault, though the server goes on. */
	@AfterEach
	void noListenerThrew() {
		assertFalse(log().contains("Could not pass"), log());
	}

	String log() {
		return log.toString(StandardCharsets.UTF_8);
	}

	Player join(String name, String... permissions) {
		return server.join(name, permissions);
	}

	void chat(Player player, String line) {
		server.chat(player, line);
	}

	/** Clicks the button of that material and display name in the player's open inventory. */
	void click(Player player, Material type, String name) {
		Inventory open = player.getOpenInventory();
		for (int slot = 0; open != null && slot < open.getSize(); slot++) {
			ItemStack item = open.getItem(slot);
			if (item != null && item.getType() == type && name.equals(item.getItemMeta().getDisplayName())) {
				server.click(player, slot);
				return;
			}
		}
		fail("no " + type + " \"" + name + "\" in " + open);
	}

	/** Clicks an item without a name of each type in the player's own inventory, below the open menu. */
	void clickOwn(Player player, Material... types) {
		for (Material type : types) {
			server.getPluginManager().callEvent(new InventoryClickEvent(player, player.getOpenInventory(), new ItemStack(type)));
		}
	}

	String title(Player player) {
		return player.getOpenInventory() == null ? null : player.getOpenInventory().getName();
	}

	String lastMessage(Player player) {
		List<String> messages = player.getMessages();
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	/** The display name and lore of the item in a slot of the player's open inventory. */
	String slot(Player player, int slot) {
		ItemStack item = player.getOpenInventory().getItem(slot);
		return item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore();
	}

	/** The tool in a slot of the player's open inventory: its name, and whether it shows the permission as held. */
	void assertTool(Player player, int slot, String name, String permission, boolean held) {
		ItemMeta meta = player.getOpenInventory().getItem(slot).getItemMeta();
		assertEquals(name, meta.getDisplayName());
		assertEquals("§6Permission §7(" + (held ? "§a✔" : "§c✘") + "§7): §7" + permission, meta.getLore().get(0));
	}

	long count(Player player, String message) {
		return player.getMessages().stream().filter(message::equals).count();
	}

	String bans(String path) {
		return YamlConfiguration.loadConfiguration(BANS).getString(path);
	}

	Economy economy() {
		return server.getServicesManager().getRegistration(Economy.class).getProvider();
	}

	/** A field of the loaded plugin's main class (static or not), or a static one of another class. */
	Object field(String className, String name) throws ReflectiveOperationException {
		Class<?> type = plugin.getClass().getClassLoader().loadClass("de.dalbetro.AdminGUI." + className);
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(type.isInstance(plugin) ? plugin : null);
	}

	/** The admin opens the menu, then the list of players, and chooses the target's head. */
	void choose(Player admin, Player target) {
		chat(admin, "/admingui");
		click(admin, Material.SKULL_ITEM, "§6§lSpieler");
		click(admin, Material.SKULL_ITEM, "§6" + target.getName());
	}

	/** The admin opens the menu and then its server menu. */
	void openServerMenu(Player admin) {
		chat(admin, "/admingui");
		click(admin, Material.REDSTONE, "§6§lServer");
	}
}
