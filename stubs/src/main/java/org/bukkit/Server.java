package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import standin.Accounts;
import standin.Pex;

/**
 * Stand-in for the Bukkit server, which no registry here serves. It keeps the online players, one
 * world, the whitelist (names read from white-list.txt in the server folder), the plugins with
 * their commands and listeners, the scheduler and the services, and prints on its log what each
 * player is sent, each inventory that opens and each change to a player, the world or the
 * whitelist. The members after the API ones play the clients' part: a player joins, types a line,
 * clicks a slot or quits.
 */
public class Server {

	private final PrintStream log;
	private final World world = new World();
	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<JavaPlugin, File> plugins = new LinkedHashMap<>();
	private final CommandSender console = message -> log("Console < " + message);
	private final File whitelistFile = new File("white-list.txt");
	private final Set<String> whitelist = new HashSet<>();
	private final Thread mainThread = Thread.currentThread();
	private boolean whitelistOn;
	private int joined;

	/**
	 * Makes this the server that Bukkit's static members use. With economy, a Vault economy
	 * provider is registered, as if Vault and an economy plugin were installed; PermissionsEx's
	 * pex command is always there.
	 */
	public Server(PrintStream log, boolean economy) {
		this.log = log;
		Bukkit.setServer(this);
		if (economy) {
			servicesManager.register(Economy.class, new Accounts());
		}
		commands.put("pex", new Command("pex", new Pex()));
		reloadWhitelist();
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public List<Player> getOnlinePlayers() {
		return Collections.unmodifiableList(players);
	}

	/** The online player of that name in any letter case, or null (also for a null name). */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public boolean hasWhitelist() {
		return whitelistOn;
	}

	public void setWhitelist(boolean on) {
		whitelistOn = on;
		log("whitelist: " + (on ? "on" : "off"));
	}

	/** Reads the names in white-list.txt again, one a line; a missing file is an empty list. */
	public void reloadWhitelist() {
		whitelist.clear();
		try {
			if (whitelistFile.exists()) {
				for (String line : Files.readAllLines(whitelistFile.toPath())) {
					if (!line.isBlank()) {
						whitelist.add(line.trim().toLowerCase());
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace(log);
		}
		log("whitelist: read " + whitelist);
	}

	/** Disables every plugin, drops its listeners, then loads each anew from its file and enables it. */
	public void reload() {
		List<File> files = new ArrayList<>(plugins.values());
		stop();
		plugins.clear();
		for (File file : files) {
			loadPlugin(file);
		}
	}

	public void broadcastMessage(String message) {
		for (Player player : List.copyOf(players)) {
			player.sendMessage(message);
		}
	}

	/**
	 * Runs a command line (without its slash); an unknown command gets the server's answer. As on a
	 * real server, it may only be called on the server's own thread.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		if (Thread.currentThread() != mainThread) {
			throw new IllegalStateException("Asynchronous command dispatch!");
		}
		String[] words = commandLine.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public World getWorld() {
		return world;
	}

	public void log(String line) {
		log.println(line);
	}

	/**
	 * Loads a plugin as the server does: plugin.yml from the jar (or classes folder), the main class
	 * in a class loader of its own, the commands with their aliases; then enables it.
	 */
	public JavaPlugin loadPlugin(File file) {
		try {
			PluginClassLoader loader = new PluginClassLoader(file.toURI().toURL());
			Map<String, Object> description;
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				description = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
					.getDeclaredConstructor().newInstance();
			plugins.put(plugin, file);
			@SuppressWarnings("unchecked")
			Map<String, Map<String, List<String>>> declared = (Map<String, Map<String, List<String>>>) description.get("commands");
			declared.forEach((name, properties) -> {
				Command command = new Command(name, plugin::onCommand);
				commands.put(name, command);
				for (String alias : properties.get("aliases")) {
					commands.put(alias, command);
				}
			});
			log("Enabling " + description.get("name") + " v" + description.get("version"));
			plugin.onEnable();
			return plugin;
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot load the plugin " + file, e);
		}
	}

	/** Disables the plugins: onDisable, and their listeners no longer get events. */
	public void stop() {
		for (JavaPlugin plugin : plugins.keySet()) {
			plugin.onDisable();
			pluginManager.unregisterEvents(plugin);
		}
	}

	/** One server tick (20 a second): runs the tasks that are due. */
	public void tick() {
		scheduler.tick();
	}

	/**
	 * A client connects: PlayerLoginEvent (preset to refuse a name not on the whitelist while it is
	 * on), then, unless refused, the player is online and PlayerJoinEvent follows. Each player
	 * starts at a spot of its own, so that teleports show.
	 */
	public Player join(String name, String... permissions) {
		Player player = new Player(name, new Location(16 * joined++, 64, 0), permissions);
		PlayerLoginEvent login = new PlayerLoginEvent(player);
		if (whitelistOn && !whitelist.contains(name.toLowerCase())) {
			login.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, "You are not white-listed on this server!");
		}
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			player.disconnected("refused", login.getKickMessage());
			return player;
		}
		players.add(player);
		log(name + " joined");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/**
	 * A line typed by a player. A /command fires PlayerCommandPreprocessEvent and, unless cancelled,
	 * runs; any other line fires AsyncPlayerChatEvent on a chat thread of its own (the server waits
	 * for it), then PlayerChatEvent (cancelled if the first was), and is broadcast unless cancelled.
	 */
	public void chat(Player player, String line) {
		if (line.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				dispatchCommand(player, line.substring(1));
			}
			return;
		}
		AsyncPlayerChatEvent async = new AsyncPlayerChatEvent(player, line);
		Thread chatThread = new Thread(() -> pluginManager.callEvent(async), "Async Chat Thread");
		chatThread.start();
		try {
			chatThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		PlayerChatEvent event = new PlayerChatEvent(player, line);
		event.setCancelled(async.isCancelled());
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			broadcastMessage("<" + player.getName() + "> " + line);
		}
	}

	/** A click on a slot of the player's open inventory. */
	public void click(Player player, int slot) {
		Inventory inventory = player.getOpenInventory();
		if (inventory == null) {
			log(player.getName() + " has no inventory open");
			return;
		}
		pluginManager.callEvent(new InventoryClickEvent(player, inventory, inventory.getItem(slot)));
	}

	/** The player leaves: the open inventory is closed and the player is offline. */
	public void quit(Player player) {
		player.closeInventory();
		players.remove(player);
		log(player.getName() + " left");
	}

	/**
	 * Loads the plugin's own classes itself before asking the server's loader, so that each load
	 * has fresh classes with fresh static fields, even where the server's class path has them too.
	 */
	private static class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(URL url) throws MalformedURLException {
			super(new URL[] {url}, Server.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null && findResource(name.replace('.', '/') + ".class") != null) {
					loaded = findClass(name);
				}
				return loaded != null ? loaded : super.loadClass(name, resolve);
			}
		}
	}
}
