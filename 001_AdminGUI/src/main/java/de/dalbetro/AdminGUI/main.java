/*
 * Runs the AdminGUI plugin. On enable it reads bans.yml, adds a default mute entry for each online
 * player who lacks one, registers its listeners and looks up a Vault economy provider. The
 * admingui command opens a five-slot hopper menu. Clicks in that menu build and open either a
 * 45-slot server panel or a 36-slot grid of the other players' heads. Menus are recognised only by
 * their title strings, so the titles set in onCommand and onClick must match the ones compared in
 * onClick and onClose. The names of players with the menu open are kept in inInv: they are added
 * on command, removed on close, and used on disable to close those windows.
 */
package de.dalbetro.AdminGUI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin entry point and an event listener, so the same instance receives its own
 * click and close events.
 */
public class main extends JavaPlugin implements Listener {


    /**
     * The path is relative to the server's working directory. Ban entries under "Ban." and mute
     * flags under "Mute." share this one YAML file, and each method reloads it from disk instead
     * of keeping a copy.
     */
    public static File file = new File("plugins//AdminGUI//bans.yml");
    /**
     * Text uses § colour codes, and noperm is built by concatenating this prefix, so a change here
     * alters every message that starts with it.
     */
    public static String prefix = "§8▌ §6AdminGUI §8»";
    public static String noperm = prefix + " §cDu hast keine Rechte diesen Befehl auszuführen!";
    public static String noplayer = "§6[§c§lAdmin§3§lGUI§6] §cDiesen Befehl darf man nur als Spieler ausführen!";

    /**
     * Assigned only near the end of onEnable, after the mute loop.
     */
    private static main instance;

    /**
     * Returns null until onEnable has reached its assignment.
     */
    public static main getInstance() {
        return instance;
    }


    /**
     * Stays null unless setupEconomy finds a Vault provider, so any user of it must handle null.
     */
    public static Economy eco = null;

    public void onEnable() {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        // Only players already online at enable time are handled here, for example those present
        // during a server reload.
        for (Player all : Bukkit.getOnlinePlayers()) {
            if (all.hasPermission("admingui.reload")) {
                // Records the enable time in milliseconds, keyed by player name, but only for
                // players holding admingui.reload.
                InventoryServer.zeit.put(all.getName(), System.currentTimeMillis());
            }
            // A missing entry is written as "Nein" and saved at once, which means one file write
            // for each such player. An existing entry is checked on the else branch instead.
            if (cfg.getString("Mute") == null || cfg.getString("Mute." + all.getName()) == null) {
             cfg.set("Mute." + all.getName(), "Nein");
             saveConfig(file, cfg);
            } else {
                // The comparison ignores case, so "ja" also counts. Any value other than Ja leaves
                // the player out of InventorySpieler.onMuted.
                if(cfg.getString("Mute." + all.getName()).equalsIgnoreCase("Ja")) {
                    InventorySpieler.onMuted.add(all.getName());
                }
            }
        }
        instance = this;
        Bukkit.getConsoleSender().sendMessage("§8[§6AdminGUI§8] §6AdminGUI §7wurde §aaktiviert§7!");
        registerEvents();
        // A missing provider is only logged; the plugin stays enabled with eco still null.
        if (setupEconomy()) {
            getServer().getConsoleSender().sendMessage("§7[§6AdminGUI§7] §7Economy §aerfolgreich §7geladen!");
        } else {
            getServer().getConsoleSender().sendMessage("§7[§6AdminGUI§7] §7Economy §cnicht erfolgreich §7geladen!");
        }
    }

    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§8[§6AdminGUI§8] §6AdminGUI §7wurde §cdeaktiviert§7!");
        // Closing the window here triggers onClose for these players, which removes them from
        // inInv while the loop runs over the online players rather than over inInv itself.
        for (Player all : Bukkit.getOnlinePlayers() ) {
            if(inInv.contains(all.getName())) {
                all.closeInventory();
            }
        }
    }

    public void registerEvents() {
        PluginManager pm = Bukkit.getPluginManager();
        // Registers this class's own onClick and onClose. Each listener is registered once per
        // enable.
        pm.registerEvents(this, this);
        pm.registerEvents(new InventorySpieler(), this);
        pm.registerEvents(new InventoryServer(), this);
        pm.registerEvents(new LoginEvent(), this);
    }



    public boolean setupEconomy(){
        // getRegistration gives null when no plugin has registered an Economy service, in which
        // case eco keeps its previous value.
        RegisteredServiceProvider<Economy> epro = getServer().getServicesManager().getRegistration(Economy.class);
        if(epro!=null){
            eco = epro.getProvider();
        }
        if(eco!=null){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Marks a player as banned with a reason. For a player named Anna and reason "Spam", it writes
     * Ban.Anna.gebannt: Ja and Ban.Anna.Grund: Spam to bans.yml.
     */
    public void setBanned(Player p, String m) {
        // The file is loaded before the existence check, so when bans.yml is missing the
        // configuration starts empty and the new entries are its only content.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        cfg.set("Ban." + p.getName() + ".gebannt", "Ja");
        cfg.set("Ban." + p.getName() + ".Grund", m);
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Save failures are printed and swallowed, so callers carry on as if the write had succeeded.
     */
    public void saveConfig(File file, YamlConfiguration cfg) {
        try {
            cfg.save(file);
        } catch (IOException e){
            e.printStackTrace();
        }
    }


    /**
     * These three inventories are static and rebuilt on every open, so they hold whichever menu
     * was built last, shared across all players.
     */
    public static Inventory Menü = null;
    public static Inventory Server = null;
    public static Inventory Spieler = null;
    /**
     * Lists the players who currently have the menu open. onCommand keeps each name in it at most
     * once.
     */
    ArrayList<String> inInv = new ArrayList<>();


    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Player p = null;
        if (sender instanceof Player) {
            p = (Player) sender;
        }
        // The three names are alternatives for the same command; any other command falls through
        // and still returns true without doing anything.
        if (cmd.getName().equalsIgnoreCase("admingui") || cmd.getName().equalsIgnoreCase("ag") || cmd.getName().equalsIgnoreCase("agui")) {
            if (p == null) {
                sender.sendMessage(noplayer);
            } else {
                if (p.hasPermission("admingui.use")) {
                    // Damage value 15 selects the black glass pane. The blank display name hides
                    // the item's tooltip text, so the pane serves as a filler.
                    ItemStack n = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
                    ItemMeta nMeta = n.getItemMeta();
                    nMeta.setDisplayName(" ");
                    n.setItemMeta(nMeta);

                    ItemStack s = new ItemStack(Material.REDSTONE);
                    ItemMeta sMeta = s.getItemMeta();
                    sMeta.setDisplayName("§6§lServer");
                    s.setItemMeta(sMeta);

                    List<String> spLore = new ArrayList<>();
                    // A count above 1 means at least one player besides the sender is online. The
                    // chosen lore line is checked later in onClick to decide whether the player
                    // grid may open.
                    if (Bukkit.getOnlinePlayers().size() > 1) {
                        spLore.add("§7Es sind genug Spieler online!");
                    } else {
                        spLore.add("§7Es sind zurzeit zu wenig Spieler online!");
                    }
                    ItemStack sp = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    SkullMeta spMeta = (SkullMeta) sp.getItemMeta();
                    spMeta.setDisplayName("§6§lSpieler");
                    spMeta.setLore(spLore);
                    // The head shows the sender's own skin.
                    spMeta.setOwner(p.getName());
                    sp.setItemMeta(spMeta);

                    ItemStack back = new ItemStack(Material.BARRIER);
                    ItemMeta backMeta = back.getItemMeta();
                    backMeta.setDisplayName("§4Zurück");
                    back.setItemMeta(backMeta);

                    if (!inInv.contains(p.getName())) {
                        inInv.add(p.getName());
                    }

                    // Hopper slots 0 to 4 are filled as pane, Server, Zurück, Spieler, pane, so
                    // the Server button sits at slot 1 and the player head at slot 3.
                    Menü = Bukkit.createInventory(null, InventoryType.HOPPER, "§9Menü");
                    Menü.setItem(0, n);
                    Menü.setItem(2, back);
                    Menü.setItem(4, n);
                    Menü.setItem(1, s);
                    Menü.setItem(3, sp);
                    p.openInventory(Menü);


                } else {
                    p.sendMessage(noperm);
                }
            }
        }
        // Returning true keeps Bukkit from also printing the command's usage text.
        return true;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // The cast assumes the clicker is a Player, which is what Bukkit reports for inventory
        // clicks.
        Player p = (Player) e.getWhoClicked();

        ItemStack n = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
        ItemMeta nMeta = n.getItemMeta();
        nMeta.setDisplayName(" ");
        n.setItemMeta(nMeta);


        if (e.getInventory() != null) {
            // Only the menu title is checked, so any inventory carrying the title "§9Menü" is
            // treated as this menu.
            if (e.getInventory().getName().equalsIgnoreCase("§9Menü")) {
                // Cancelling every click keeps players from taking or moving the menu items,
                // including the filler panes.
                e.setCancelled(true);
                // The current item is null for clicks outside any slot; the type checks below run
                // before the item meta is read.
                if (e.getCurrentItem() != null) {
                    if (e.getCurrentItem().getType() == Material.REDSTONE) {
                        // Both the material and the display name must match; filler panes fall
                        // through every branch and do nothing.
                        if ("§6§lServer".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
                            // A size of 45 gives five rows of nine slots, numbered 0 to 44.
                            Server = Bukkit.createInventory(null, 45, "§6AdminGUI §8| §6§lServer");

                            List<String> backLore = new ArrayList<>();
                            backLore.add("§7Kehre zurück zum Menü!");

                            ItemStack back = new ItemStack(Material.BARRIER);
                            ItemMeta backMeta = back.getItemMeta();
                            backMeta.setLore(backLore);
                            backMeta.setDisplayName("§4Zurück");
                            back.setItemMeta(backMeta);

                            List<String> reloadLore = new ArrayList<>();
                            // The lore only shows whether the player holds each permission;
                            // building and opening this panel does not depend on it.
                            if (p.hasPermission("admingui.reload")) {
                                reloadLore.add("§6Permission §7(§a✔§7): §7admingui.reload");
                            } else {
                                reloadLore.add("§6Permission §7(§c✘§7): §7admingui.reload");
                            }
                            reloadLore.add("§6Funktion§7: Reloade den Server!");

                            ItemStack reload = new ItemStack(Material.HOPPER);
                            ItemMeta reloadMeta = reload.getItemMeta();
                            reloadMeta.setLore(reloadLore);
                            reloadMeta.setDisplayName("§e§lReload");
                            reload.setItemMeta(reloadMeta);

                            List<String> whitelistLore = new ArrayList<>();
                            if (p.hasPermission("admingui.whitelist")) {
                                whitelistLore.add("§6Permission §7(§a✔§7): §7admingui.whitelist");
                            } else {
                                whitelistLore.add("§6Permission §7(§c✘§7): §7admingui.whitelist");
                            }
                            whitelistLore.add("§6Funktion§7: Begebe dich in die Whitelist-GUI!");

                            ItemStack whitelist = new ItemStack(Material.ENDER_CHEST);
                            ItemMeta whitelistMeta = whitelist.getItemMeta();
                            whitelistMeta.setDisplayName("§bWhitelist");
                            whitelistMeta.setLore(whitelistLore);
                            whitelist.setItemMeta(whitelistMeta);

                            List<String> zeitLore = new ArrayList<>();
                            if (p.hasPermission("admingui.zeit")) {
                                zeitLore.add("§6Permission §7(§a✔§7): §7admingui.zeit");
                            } else {
                                zeitLore.add("§6Permission §7(§c✘§7): §7admingui.zeit");
                            }
                            zeitLore.add("§6Funktion§7: Begebe dich in die Zeit-GUI!");

                            ItemStack zeit = new ItemStack(Material.WATCH);
                            ItemMeta zeitMeta = zeit.getItemMeta();
                            zeitMeta.setDisplayName("§dZeit");
                            zeitMeta.setLore(zeitLore);
                            zeit.setItemMeta(zeitMeta);
                            List<String> wetterLore = new ArrayList<>();
                            if (p.hasPermission("admingui.wetter")) {
                                wetterLore.add("§6Permission §7(§a✔§7): §7admingui.wetter");
                            } else {
                                wetterLore.add("§6Permission §7(§c✘§7): §7admingui.wetter");
                            }
                            wetterLore.add("§6Funktion§7: Begebe dich in die Wetter-GUI!");

                            ItemStack wetter = new ItemStack(Material.DIAMOND);
                            ItemMeta wetterMeta = wetter.getItemMeta();
                            wetterMeta.setDisplayName("§9Wetter");
                            wetterMeta.setLore(wetterLore);
                            wetter.setItemMeta(wetterMeta);

                            List<String> ccLore = new ArrayList<>();
                            if (p.hasPermission("admingui.chatclear.all")) {
                                ccLore.add("§6Permission §7(§a✔§7): §7admingui.chatclear.all");
                            } else {
                                ccLore.add("§6Permission §7(§c✘§7): §7admingui.chatclear.all");
                            }
                            ccLore.add("§6Funktion§7: Leere den Chat!");

                            ItemStack cc = new ItemStack(Material.BUCKET);
                            ItemMeta ccMeta = cc.getItemMeta();
                            ccMeta.setDisplayName("§5ChatClear");
                            ccMeta.setLore(ccLore);
                            cc.setItemMeta(ccMeta);

                            List<String> globalmuteLore = new ArrayList<>();
                            if (p.hasPermission("admingui.globalmute")) {
                                globalmuteLore.add("§6Permission §7(§a✔§7): §7admingui.globalmute");
                            } else {
                                globalmuteLore.add("§6Permission §7(§c✘§7): §7admingui.globalmute");
                            }
                            globalmuteLore.add("§6Funktion§7: Lasse keine Spieler mehr schreiben!");

                            ItemStack globalmute = new ItemStack(Material.BARRIER);
                            ItemMeta globalmuteMeta = globalmute.getItemMeta();
                            globalmuteMeta.setDisplayName("§3GlobalMute");
                            globalmuteMeta.setLore(globalmuteLore);
                            globalmute.setItemMeta(globalmuteMeta);

                            // The first row (0 to 8) is filler. The second row holds the six
                            // function items in slots 10 to 15, framed by panes at 9, 16 and 17.
                            Server.setItem(0, n);
                            Server.setItem(1, n);
                            Server.setItem(2, n);
                            Server.setItem(3, n);
                            Server.setItem(4, n);
                            Server.setItem(5, n);
                            Server.setItem(6, n);
                            Server.setItem(7, n);
                            Server.setItem(8, n);

                            Server.setItem(9, n);
                            Server.setItem(10, whitelist);
                            Server.setItem(11, reload);
                            Server.setItem(12, zeit);
                            Server.setItem(13, wetter);
                            Server.setItem(14, cc);
                            Server.setItem(15, globalmute);
                            Server.setItem(16, n);
                            Server.setItem(17, n);

                            Server.setItem(18, n);
                            Server.setItem(19, n);
                            Server.setItem(20, n);
                            Server.setItem(21, n);
                            Server.setItem(22, n);
                            Server.setItem(23, n);
                            Server.setItem(24, n);
                            Server.setItem(25, n);
                            Server.setItem(26, n);

                            Server.setItem(27, n);
                            Server.setItem(28, n);
                            Server.setItem(29, n);
                            Server.setItem(30, n);
                            Server.setItem(31, n);
                            Server.setItem(32, n);
                            Server.setItem(33, n);
                            // Slot 34 is row 3, column 7 (34 = 3 × 9 + 7), in the fourth row near
                            // the right edge.
                            Server.setItem(34, back);
                            Server.setItem(35, n);

                            Server.setItem(36, n);
                            Server.setItem(37, n);
                            Server.setItem(38, n);
                            Server.setItem(39, n);
                            Server.setItem(40, n);
                            Server.setItem(41, n);
                            Server.setItem(42, n);
                            Server.setItem(43, n);
                            Server.setItem(44, n);

                            p.openInventory(Server);
                        }
                    } else if (e.getCurrentItem().getType() == Material.SKULL_ITEM) {
                        if ("§6§lSpieler".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
                            // The lore was fixed when the menu was opened, so this decision uses
                            // the player count at that moment, not the current count.
                            if (e.getCurrentItem().getItemMeta().getLore().contains("§7Es sind zurzeit zu wenig Spieler online!")) {
                                p.closeInventory();
                                p.sendMessage(prefix + " §7Es sind zurzeit zu wenig Spieler online!");
                            } else {
                                // With 36 slots the grid holds at most 36 heads. Players are
                                // placed in the order getOnlinePlayers returns them.
                                Spieler = Bukkit.createInventory(null, 36, "§6AdminGUI §8| §6§lAlle Spieler");
                                for (Player all : Bukkit.getOnlinePlayers()) {
                                    // This compares references, which skips the clicking player's
                                    // own Player object.
                                    if (all != p) {
                                        ItemStack kopf = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                                        SkullMeta kopfMeta = (SkullMeta) kopf.getItemMeta();
                                        kopfMeta.setOwner(all.getName());
                                        kopfMeta.setDisplayName("§6" + all.getName());
                                        kopf.setItemMeta(kopfMeta);
                                        // addItem puts each head into the first free slot, so the
                                        // heads fill the grid from slot 0 onward.
                                        Spieler.addItem(kopf);
                                    }
                                }
                                p.openInventory(Spieler);
                                p.sendMessage(prefix + " §7Wähle einen Spieler aus!");
                            }
                        }
                    } else if (e.getCurrentItem().getType() == Material.BARRIER) {
                        // Closing here also runs onClose, which removes the player from inInv.
                        if ("§4Zurück".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
                            p.closeInventory();
                            p.sendMessage(prefix + " §7Du hast die §6AdminGUI §7geschlossen!");
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        Player p = (Player) e.getPlayer();
        // Matches any of seven titles, ignoring case. Only a match removes the player from inInv.
        if(e.getInventory().getName().equalsIgnoreCase("§6§lSpieler") || e.getInventory().getName().equalsIgnoreCase("§9Menü") || e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §6§lSpieler") || e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §6§lServer") || e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §bWhiteList") || e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §9Wetter") || e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §dZeiten")){
            // Removing a name that is not in the list changes nothing, so repeated closes are
            // harmless.
            inInv.remove(p.getName());
        }
    }


}
