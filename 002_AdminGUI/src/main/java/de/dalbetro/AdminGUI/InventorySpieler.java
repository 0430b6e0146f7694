/*
 * Runs the chest-style menus an admin uses to act on one chosen online player. It also finishes
 * the actions that need typed input by reading the admin's next chat line or command. onClick
 * tells the menus apart only by their exact title and stores the chosen target by name in
 * selectedPlayer. It then either applies an action at once, opens a smaller sub-menu, or puts the
 * admin's name into a pending list. The chat and command handlers look the admin up in those
 * lists, act on the stored target, and clear both entries. Mute state lives in onMuted and is
 * mirrored to main.file so onJoin can restore it.
 */
package de.dalbetro.AdminGUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * All four handlers share the selection map and pending lists below, keyed by player name. A name
 * is therefore the only link between a menu click and the chat line that completes the action, and
 * every target lookup goes through Bukkit.getPlayer with that name.
 */
public class InventorySpieler implements Listener{


    /**
     * Holds the most recently built player menu. It is rebuilt and reassigned on every skull
     * click, so all admins share it and it only ever holds the last build. The click handlers
     * never compare against this reference; they match the inventory title.
     */
    public static Inventory inv = null;

    /**
     * Like inv, each of these holds the last sub-menu built for any admin. gamemode, rechteInv and
     * tpInv are five-slot hopper menus, xpInv has 27 slots and moneyInv 45. The handlers identify
     * these menus by title, never by these references, so replacing one while another admin has
     * the old one open does not change how their clicks are handled.
     */
    public static Inventory gamemode = null;
    public static Inventory rechteInv = null;
    public static Inventory moneyInv = null;
    public static Inventory tpInv = null;
    public static Inventory xpInv = null;

    // The synchronized ones are also changed by onChat(AsyncPlayerChatEvent), off the server thread.
    public static Map<String, String> selectedPlayer = Collections.synchronizedMap(new HashMap<>());

    /**
     * Holds admins who clicked Kick or Ban (next line) and whose next chat line is the reason.
     * Both lists are read and cleared by the synchronous chat handler. add does not check for an
     * existing entry, and List.remove(Object) takes out one occurrence per call.
     */
    ArrayList<String> onKickPlayer = new ArrayList<>();
    ArrayList<String> onBanPlayer = new ArrayList<>();

    /**
     * onChatPlayer holds admins waiting to type the text the target should say. onBurnPlayer holds
     * admins waiting to type how many seconds the target should burn. Both are consumed by the
     * asynchronous chat handler, and onChatPlayer also by onCommand when the typed line is a
     * command.
     */
    List<String> onChatPlayer = Collections.synchronizedList(new ArrayList<>());
    List<String> onBurnPlayer = Collections.synchronizedList(new ArrayList<>());

    /**
     * onMuted holds names whose chat is blocked; it is filled by the Mute toggle and by onJoin
     * from the stored file. onPermsPlus and onPermsMinus hold admins whose next chat line is a
     * permission to add to or remove from the target. Being public static, these three are shared
     * by every instance of this listener.
     */
    public static List<String> onMuted = Collections.synchronizedList(new ArrayList<>());
    public static List<String> onPermsPlus = Collections.synchronizedList(new ArrayList<>());
    public static List<String> onPermsMinus = Collections.synchronizedList(new ArrayList<>());

    /**
     * Copied once from main.prefix when the listener is constructed, as a field initializer. A
     * later change to main.prefix does not reach this field, so every message below uses the value
     * from construction time.
     */
    String prefix = main.prefix;

    /**
     * Handles every inventory click but only acts when the inventory title equals one of the
     * AdminGUI titles, compared case-insensitively. For those menus it cancels the click so items
     * cannot be moved out, and records the clicker in main.inInv. All action items are built
     * first, on every click, so the player menu opened from a skull shows lore matching the
     * current clicker's permissions.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e){
        // p is the admin whose name keys selectedPlayer and every pending list for the rest of
        // this handler.
        Player p = (Player) e.getWhoClicked();

        // The filler item used for every unused slot in these menus. Its display name is a single
        // space, and no handler reacts to it because its material matches no branch.
        ItemStack n = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)15);
        ItemMeta nMeta = n.getItemMeta();
        nMeta.setDisplayName(" ");
        n.setItemMeta(nMeta);

        // The Barrier named "§4Zurück" is the back button in every menu. Handlers must find it by
        // material plus that exact display name, because the Mute item below also uses
        // Material.BARRIER.
        List<String> backLore = new ArrayList<>();
        backLore.add("§7Kehre zurück zum Menü!");

        ItemStack back = new ItemStack(Material.BARRIER);
        ItemMeta backMeta = back.getItemMeta();
        backMeta.setLore(backLore);
        backMeta.setDisplayName("§4Zurück");
        back.setItemMeta(backMeta);

        // Each action item gets the same lore pattern: a first line with ✔ or ✘ depending on
        // whether the clicker holds that item's permission node, then a line saying what it does.
        // This check only affects the display. Each action branch of the player-menu handler
        // checks the node again before acting.
        List<String> kickLore = new ArrayList<>();
        if (p.hasPermission("admingui.kick")){
            kickLore.add("§6Permission §7(§a✔§7): §7admingui.kick");
        }else{
            kickLore.add("§6Permission §7(§c✘§7): §7admingui.kick");
        }
        kickLore.add("§6Funktion§7: Kicke einen Spieler!");

        // The material chosen here is what the player-menu handler switches on first, so changing
        // an item's material means changing the matching else-if branch too. Kick uses REDSTONE
        // and Ban REDSTONE_BLOCK, which keeps the two apart even before the display name is
        // compared.
        ItemStack kick = new ItemStack(Material.REDSTONE);
        ItemMeta kickMeta = kick.getItemMeta();
        kickMeta.setDisplayName("§cKick");
        kickMeta.setLore(kickLore);
        kick.setItemMeta(kickMeta);

        List<String> banLore = new ArrayList<>();
        if (p.hasPermission("admingui.ban")){
            banLore.add("§6Permission §7(§a✔§7): §7admingui.ban");
        }else{
            banLore.add("§6Permission §7(§c✘§7): §7admingui.ban");
        }
        banLore.add("§6Funktion§7: Banne einen Spieler!");
        ItemStack ban = new ItemStack(Material.REDSTONE_BLOCK);
        ItemMeta banMeta = ban.getItemMeta();
        banMeta.setDisplayName("§cBan");
        banMeta.setLore(banLore);
        ban.setItemMeta(banMeta);

        List<String> tpLore = new ArrayList<>();
        if (p.hasPermission("admingui.tp")){
            tpLore.add("§6Permission §7(§a✔§7): §7admingui.tp");
        }else{
            tpLore.add("§6Permission §7(§c✘§7): §7admingui.tp");
        }
        tpLore.add("§6Funktion§7: TP dich zu einem Spieler!");
        ItemStack tp = new ItemStack(Material.ENDER_PEARL);
        ItemMeta tpMeta = tp.getItemMeta();
        tpMeta.setDisplayName("§9TP");
        tpMeta.setLore(tpLore);
        tp.setItemMeta(tpMeta);

        List<String> commandLore = new ArrayList<>();
        if (p.hasPermission("admingui.command")){
            commandLore.add("§6Permission §7(§a✔§7): §7admingui.command");
        }else{
            commandLore.add("§6Permission §7(§c✘§7): §7admingui.command");
        }
        commandLore.add("§6Funktion§7: Schreibe als ein anderer Spieler!");

        // The paper item stands for both relayed chat and relayed commands. Which path is taken
        // depends on whether the admin's next line starts with a slash, not on anything in this
        // menu.
        ItemStack command = new ItemStack(Material.PAPER);
        ItemMeta commandMeta = command.getItemMeta();
        commandMeta.setDisplayName("§2Command§7/§2Nachricht");
        commandMeta.setLore(commandLore);
        command.setItemMeta(commandMeta);


        List<String> invseeLore = new ArrayList<>();
        if (p.hasPermission("admingui.invsee")){
            invseeLore.add("§6Permission §7(§a✔§7): §7admingui.invsee");
        }else{
            invseeLore.add("§6Permission §7(§c✘§7): §7admingui.invsee");
        }
        invseeLore.add("§6Funktion§7: Gucke in ein Inventar von einem Spieler!");

        // Invsee and EnderChest both open a live view of the target's storage for the admin. They
        // are separate items with different materials, CHEST and ENDER_CHEST.
        ItemStack invsee = new ItemStack(Material.CHEST);
        ItemMeta invseeMeta = invsee.getItemMeta();
        invseeMeta.setDisplayName("§aInvsee");
        invseeMeta.setLore(invseeLore);
        invsee.setItemMeta(invseeMeta);


        List<String> killLore = new ArrayList<>();
        if (p.hasPermission("admingui.kill")){
            killLore.add("§6Permission §7(§a✔§7): §7admingui.kill");
        }else{
            killLore.add("§6Permission §7(§c✘§7): §7admingui.kill");
        }
        killLore.add("§6Funktion§7: Töte einen Spieler!");

        ItemStack kill = new ItemStack(Material.INK_SACK , 1, (byte)1);
        ItemMeta killMeta = kill.getItemMeta();
        killMeta.setDisplayName("§4Kill");
        killMeta.setLore(killLore);
        kill.setItemMeta(killMeta);

        List<String> gmLore = new ArrayList<>();
        if (p.hasPermission("admingui.gm")){
            gmLore.add("§6Permission §7(§a✔§7): §7admingui.gm");
        }else{
            gmLore.add("§6Permission §7(§c✘§7): §7admingui.gm");
        }
        gmLore.add("§6Funktion§7: Ändere den GameMode eines Spielers!");

        // GRASS is also the material of the survival entry in the game mode sub-menu. The two are
        // told apart because they sit in menus with different titles, and each title has its own
        // handler.
        ItemStack gm = new ItemStack(Material.GRASS);
        ItemMeta gmMeta = gm.getItemMeta();
        gmMeta.setDisplayName("§aGameModes");
        gmMeta.setLore(gmLore);
        gm.setItemMeta(gmMeta);

        List<String> ccLore = new ArrayList<>();
        if (p.hasPermission("admingui.chatclear.one")){
            ccLore.add("§6Permission §7(§a✔§7): §7admingui.chatclear.one");
        }else{
            ccLore.add("§6Permission §7(§c✘§7): §7admingui.chatclear.one");
        }
        ccLore.add("§6Funktion§7: Leere den Chat eines Spielers!");
        // Chat clear needs admingui.chatclear.one, a different node name pattern from the other
        // actions. The lore and the click check both use this exact string.
        ItemStack cc = new ItemStack(Material.BUCKET);
        ItemMeta ccMeta = cc.getItemMeta();
        ccMeta.setDisplayName("§5ChatClear");
        ccMeta.setLore(ccLore);
        cc.setItemMeta(ccMeta);

        List<String> muteLore = new ArrayList<>();
        if (p.hasPermission("admingui.mute")){
            muteLore.add("§6Permission §7(§a✔§7): §7admingui.mute");
        }else{
            muteLore.add("§6Permission §7(§c✘§7): §7admingui.mute");
        }
        muteLore.add("§6Funktion§7: Mute einen Spieler!");
        // Mute reuses Material.BARRIER, the same as the back button. In the player-menu handler
        // both fall into one branch, which then compares display names.
        ItemStack mute = new ItemStack(Material.BARRIER);
        ItemMeta muteMeta = mute.getItemMeta();
        muteMeta.setDisplayName("§3Mute");
        muteMeta.setLore(muteLore);
        mute.setItemMeta(muteMeta);

        List<String> rechteLore = new ArrayList<>();
        if (p.hasPermission("admingui.rechte")){
            rechteLore.add("§6Permission §7(§a✔§7): §7admingui.rechte");
        }else{
            rechteLore.add("§6Permission §7(§c✘§7): §7admingui.rechte");
        }
        rechteLore.add("§6Funktion§7: Nehme einem Spieler Rechte weg");
        rechteLore.add("§7oder gebe ihnen welche dazu!");
        // The third lore line is fixed text. The permission changes themselves are made by a
        // console command in the asynchronous chat handler, built from the typed line.
        rechteLore.add("§6Kompatibel§7: PermissionsEX");
        ItemStack rechte = new ItemStack(Material.DIAMOND_BLOCK);
        ItemMeta rechteMeta = rechte.getItemMeta();
        rechteMeta.setDisplayName("§1Rechte");
        rechteMeta.setLore(rechteLore);
        rechte.setItemMeta(rechteMeta);

        List<String> moneyLore = new ArrayList<>();
        if (p.hasPermission("admingui.money")){
            moneyLore.add("§6Permission §7(§a✔§7): §7admingui.money");
        }else{
            moneyLore.add("§6Permission §7(§c✘§7): §7admingui.money");
        }
        moneyLore.add("§6Funktion§7: Ziehe einem Spieler Geld ab");
        moneyLore.add("§7oder gebe ihm Geld dazu!");
        // The lore reports main.economyActive, the same flag that later decides whether the money
        // menu opens or the admin gets a "not available" message instead.
        if (main.economyActive){
            moneyLore.add("§6Benötigt §7(§a✔§7): Vault, EconomySystem(z.B. iConomy)");
        }else {
            moneyLore.add("§6Benötigt §7(§c✘§7): Vault, EconomySystem(z.B. iConomy)");
        }

        ItemStack money = new ItemStack(Material.GOLD_INGOT);
        ItemMeta moneyMeta = money.getItemMeta();
        moneyMeta.setDisplayName("§2Geld");
        moneyMeta.setLore(moneyLore);
        money.setItemMeta(moneyMeta);

        List<String> ecLore = new ArrayList<>();
        if (p.hasPermission("admingui.enderchest")){
            ecLore.add("§6Permission §7(§a✔§7): §7admingui.enderchest");
        }else{
            ecLore.add("§6Permission §7(§c✘§7): §7admingui.enderchest");
        }
        ecLore.add("§6Funktion§7: Siehe in die EnderChest eines Spielers!");
        ItemStack ec = new ItemStack(Material.ENDER_CHEST);
        ItemMeta ecMeta = ec.getItemMeta();
        ecMeta.setDisplayName("§8EnderChest");
        ecMeta.setLore(ecLore);
        ec.setItemMeta(ecMeta);

        List<String> heilenLore = new ArrayList<>();
        if (p.hasPermission("admingui.heilen")){
            heilenLore.add("§6Permission §7(§a✔§7): §7admingui.heilen");
        }else{
            heilenLore.add("§6Permission §7(§c✘§7): §7admingui.heilen");
        }
        heilenLore.add("§6Funktion§7: Heile einen Spieler!");
        // Potions are also used for the spectator entry of the game mode menu. HIDE_POTION_EFFECTS
        // keeps the effect lines out of the tooltip so only the lore shows. The two potions are
        // told apart by the title of the menu they sit in and by display name.
        ItemStack heilen = new ItemStack(Material.POTION, 1, (short)8229);
        ItemMeta heilenMeta = heilen.getItemMeta();
        heilenMeta.setDisplayName("§dHeilen");
        heilenMeta.setLore(heilenLore);
        heilenMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
        heilen.setItemMeta(heilenMeta);

        List<String> feedLore = new ArrayList<>();
        if (p.hasPermission("admingui.feed")){
            feedLore.add("§6Permission §7(§a✔§7): §7admingui.feed");
        }else{
            feedLore.add("§6Permission §7(§c✘§7): §7admingui.feed");
        }
        feedLore.add("§6Funktion§7: Füttere einen Spieler!");
        // Heal and feed set fixed values, 20.0 health and food level 20, rather than adding to
        // what the target has.
        ItemStack feed = new ItemStack(Material.COOKED_BEEF);
        ItemMeta feedMeta = feed.getItemMeta();
        feedMeta.setDisplayName("§6§lFüttern");
        feedMeta.setLore(feedLore);
        feed.setItemMeta(feedMeta);

        List<String> fireLore = new ArrayList<>();
        if (p.hasPermission("admingui.fire")){
            fireLore.add("§6Permission §7(§a✔§7): §7admingui.fire");
        }else{
            fireLore.add("§6Permission §7(§c✘§7): §7admingui.fire");
        }
        fireLore.add("§6Funktion§7: Mache einen Spieler §7§nheiß§7!");
        ItemStack fire = new ItemStack(Material.BLAZE_POWDER);
        ItemMeta fireMeta = fire.getItemMeta();
        fireMeta.setDisplayName("§eEntflammen");
        fireMeta.setLore(fireLore);
        fire.setItemMeta(fireMeta);

        List<String> levelLore = new ArrayList<>();
        if (p.hasPermission("admingui.level")){
            levelLore.add("§6Permission §7(§a✔§7): §7admingui.level");
        }else{
            levelLore.add("§6Permission §7(§c✘§7): §7admingui.level");
        }
        levelLore.add("§6Funktion§7: Ändere die Level eines Spielers!");
        // Level opens a 27-slot sub-menu with +1 and -1 buttons rather than acting at once; the
        // displayed level is refreshed after each button click.
        ItemStack level = new ItemStack(Material.EXP_BOTTLE);
        ItemMeta levelMeta = level.getItemMeta();
        levelMeta.setDisplayName("§bLevel");
        levelMeta.setLore(levelLore);
        level.setItemMeta(levelMeta);


        // Every title branch below sits inside this null check and matches exactly one title. A
        // click in any other inventory passes through all of them without being cancelled.
        if (e.getInventory() != null){
            // Player list: clicks are always cancelled, but only a skull click does anything
            // further.
            if (e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §6§lAlle Spieler")){
                e.setCancelled(true);
                // Every AdminGUI title branch records the clicker in main.inInv before acting on
                // the clicked item.
                main.inInv.add(p.getName());
                if (e.getCurrentItem() != null){
                    if (e.getCurrentItem().getType() == Material.SKULL_ITEM){
                        // With the admin alone online the count is 1, so no target is stored, yet
                        // the player menu still opens. Its handler then closes it on the first
                        // click, because either no selection exists or the online count is still
                        // 1. skullMeta.getOwner gives the name the skull carries, and that name
                        // drives every later Bukkit.getPlayer lookup.
                        if (Bukkit.getOnlinePlayers().size() > 1){
                            SkullMeta skullMeta = (SkullMeta) e.getCurrentItem().getItemMeta();
                            selectedPlayer.put(p.getName(), skullMeta.getOwner());
                        }
                        // Layout of the 45-slot player menu uses slot = row * 9 + column. Rows 0
                        // and 4 are all filler, and rows 1 to 3 hold the actions between filler in
                        // columns 0 and 8. The back button sits at slot 34 (row 3, column 7).
                        // Items can be moved by changing only their slot here, because handlers
                        // find them by material and display name.
                        inv = Bukkit.createInventory(null, 45, "§6AdminGUI §8| §6§lSpieler");
                        inv.setItem(0, n);
                        inv.setItem(1, n);
                        inv.setItem(2, n);
                        inv.setItem(3, n);
                        inv.setItem(4, n);
                        inv.setItem(5, n);
                        inv.setItem(6, n);
                        inv.setItem(7, n);
                        inv.setItem(8, n);

                        inv.setItem(9, n);
                        inv.setItem(10, ban);
                        inv.setItem(11, kick);
                        inv.setItem(12, command);
                        inv.setItem(13, invsee);

                        inv.setItem(14, tp);
                        inv.setItem(15, kill);
                        inv.setItem(16, gm);
                        inv.setItem(17, n);

                        inv.setItem(18, n);
                        inv.setItem(19, cc);
                        inv.setItem(20, mute);
                        inv.setItem(21, rechte);
                        inv.setItem(22, money);

                        inv.setItem(23, ec);
                        inv.setItem(24, heilen);
                        inv.setItem(25, feed);
                        inv.setItem(26, n);

                        inv.setItem(27, n);
                        inv.setItem(28, fire);
                        inv.setItem(29, level);
                        inv.setItem(30, n);
                        inv.setItem(31, n);

                        inv.setItem(32, n);
                        inv.setItem(33, n);
                        inv.setItem(34, back);
                        inv.setItem(35, n);

                        inv.setItem(36, n);
                        inv.setItem(37, n);
                        inv.setItem(38, n);
                        inv.setItem(39, n);
                        inv.setItem(40, n);
                        inv.setItem(41, n);
                        inv.setItem(42, n);
                        inv.setItem(43, n);
                        inv.setItem(44, n);
                        // The menu opens for the clicker only; the selection stored above is keyed
                        // by their name, so two admins can work on different targets at once.
                        p.openInventory(inv);
                    }
                }
            }

            if (e.getInventory() != null){
                // Every action in the player menu first needs three things, in order: a stored
                // selection for the clicker, more than one player online, and a target name that
                // Bukkit.getPlayer still resolves. If any is missing, the menu closes, with a
                // message for the last two cases. Dispatch is by material first and display name
                // second, and each action branch re-checks its permission node.
                if (e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §6§lSpieler")){
                    e.setCancelled(true);
                    main.inInv.add(p.getName());
                    if (selectedPlayer.containsKey(p.getName())){
                        if (Bukkit.getOnlinePlayers().size() > 1){
                            if (Bukkit.getPlayer(selectedPlayer.get(p.getName())) != null){
                                if (e.getCurrentItem() != null){
                                    if (e.getCurrentItem().getType() == Material.REDSTONE){
                                        // Kick only arms the next chat line: the admin's name goes
                                        // into onKickPlayer, and the synchronous chat handler
                                        // performs the kick with that line as reason. The
                                        // selection is kept until then, since that handler needs
                                        // it.
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cKick") && p.hasPermission("admingui.kick")){
                                            p.closeInventory();
                                            p.sendMessage(prefix + " §7Schreibe den Grund nun in den Chat!");
                                            onKickPlayer.add(p.getName());
                                        }
                                    }else if (e.getCurrentItem().getType() == Material.PAPER){
                                        // This arms onChatPlayer. A plain chat line is then
                                        // handled by the asynchronous chat handler, a line
                                        // starting with a slash by onCommand, and both make the
                                        // target send it.
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Command§7/§2Nachricht") && p.hasPermission("admingui.command")){
                                            p.closeInventory();
                                            p.sendMessage(prefix + " §7Schreibe den §2Command §7/ die §2Nachricht §7in den Chat!");
                                            onChatPlayer.add(p.getName());
                                        }
                                    }else if (e.getCurrentItem().getType() == Material.CHEST){
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aInvsee") && p.hasPermission("admingui.invsee")){
                                            // The live inventory object of the target is opened,
                                            // so changes the admin makes in it act on the target's
                                            // real items.
                                            if (Bukkit.getPlayer(selectedPlayer.get(p.getName())).isOnline()){
                                                p.closeInventory();
                                                p.sendMessage(prefix + " §7Du hast das Inventar von dem gewählten Spieler geöffnet!");
                                                p.openInventory(Bukkit.getPlayer(selectedPlayer.get(p.getName())).getInventory());
                                                // Clearing writes null under the admin's name
                                                // instead of removing the key, so
                                                // selectedPlayer.containsKey stays true afterwards.
                                                // Every clear in this class follows the same
                                                // pattern.
                                                selectedPlayer.put(p.getName(), null);
                                            }else{
                                                p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
                                                selectedPlayer.put(p.getName(), null);
                                                onKickPlayer.remove(p.getName());
                                            }
                                        }
                                    }else if (e.getCurrentItem().getType() == Material.BARRIER){
                                        // The back button returns to main.Menü when it is set and
                                        // otherwise just closes. Either way the selection is
                                        // cleared, so the admin has to pick a player again.
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Zurück")){
                                            if (main.Menü == null){
                                                p.closeInventory();
                                            }else{
                                                p.closeInventory();
                                                p.openInventory(main.Menü);
                                            }
                                            selectedPlayer.put(p.getName(), null);
                                        }
                                        else if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§3Mute")){
                                            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(main.file);
                                            Player p1 = Bukkit.getPlayer(selectedPlayer.get(p.getName()));
                                            if (p.hasPermission("admingui.mute")){
                                                if (!onMuted.contains(p1.getName())){
                                                    onMuted.add(p1.getName());
                                                    p1.sendMessage(prefix + " §7Du wurdest gemuted!");
                                                    p.sendMessage(prefix + " §7Du hast §6" + p1.getName() + " §7gemuted!");
                                                    cfg.set("Mute." + p1.getName(), "Ja");
                                                    main.getInstance().saveConfig(main.file, cfg);
                                                    p.closeInventory();
                                                }else {
                                                    onMuted.remove(p1.getName());
                                                    p1.sendMessage(prefix + " §7Du wurdest entmuted!");
                                                    p.sendMessage(prefix + " §7Du hast §6" + p1.getName() + " §7entmuted!");
                                                    cfg.set("Mute." + p1.getName(), "Nein");
                                                    main.getInstance().saveConfig(main.file, cfg);
                                                    p.closeInventory();
                                                }

                                            }
                                        }
                                    }else if (e.getCurrentItem().getType() == Material.ENDER_PEARL){
                                        // TP builds a five-slot hopper. The bed at slot 1 pulls
                                        // the target to the admin, the eye of ender at slot 3
                                        // sends the admin to the target, and back sits in the
                                        // middle at slot 2. The selection stays set because the TP
                                        // handler needs it.
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§9TP") && p.hasPermission("admingui.tp")){
                                            ItemStack ich = new ItemStack(Material.BED);
                                            ItemMeta ichMeta = ich.getItemMeta();
                                            ichMeta.setDisplayName("§7Spieler zu Dir");
                                            ich.setItemMeta(ichMeta);

                                            ItemStack du = new ItemStack(Material.EYE_OF_ENDER);
                                            ItemMeta duMeta = du.getItemMeta();
                                            duMeta.setDisplayName("§7Du zu Spieler");
                                            du.setItemMeta(duMeta);

                                            tpInv = Bukkit.createInventory(null, InventoryType.HOPPER, "§6AdminGUI §8| §9TP");
                                            tpInv.setItem(0, n);
                                            tpInv.setItem(1, ich);
                                            tpInv.setItem(2, back);
                                            tpInv.setItem(3, du);
                                            tpInv.setItem(4, n);
                                            p.openInventory(tpInv);
                                        }
                                    }else if (e.getCurrentItem().getType() == Material.INK_SACK){
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Kill") && p.hasPermission("admingui.kill")){
                                            // Health 0.0 kills the target at once. The message
                                            // reads the stored name before the next line clears
                                            // the selection.
                                            Bukkit.getPlayer(selectedPlayer.get(p.getName())).setHealth(0.0);
                                            p.sendMessage(prefix + " §7Du hast den Spieler §6" + selectedPlayer.get(p.getName()) + " §7getötet!");
                                            selectedPlayer.put(p.getName(), null);
                                            p.closeInventory();
                                        }
                                    }else if (e.getCurrentItem().getType() == Material.GRASS){
                                        // The four game mode entries are labelled 0 to 3 in their
                                        // display names. The handler for this title matches
                                        // material plus those exact names, so changing a label
                                        // here means changing it there too.
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aGameModes") && p.hasPermission("admingui.gm")){
                                            gamemode = Bukkit.createInventory(null, InventoryType.HOPPER, "§6AdminGUI §8| §aGameModes");
                                            ItemStack survival = new ItemStack(Material.GRASS);
                                            ItemMeta sMeta = survival.getItemMeta();
                                            sMeta.setDisplayName("§7GameMode §a0");
                                            survival.setItemMeta(sMeta);
                                            ItemStack creative = new ItemStack(Material.DIAMOND_BLOCK);
                                            ItemMeta cMeta = creative.getItemMeta();
                                            cMeta.setDisplayName("§7GameMode §c1");
                                            creative.setItemMeta(cMeta);
                                            ItemStack adventure = new ItemStack(Material.SIGN);
                                            ItemMeta aMeta = adventure.getItemMeta();
                                            aMeta.setDisplayName("§7GameMode §e2");
                                            adventure.setItemMeta(aMeta);
                                            ItemStack spectator = new ItemStack(Material.POTION,1, (short)8270);
                                            ItemMeta spMeta = spectator.getItemMeta();
                                            spMeta.setDisplayName("§7GameMode §f3");
                                            spMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                            spectator.setItemMeta(spMeta);

                                            // Slots 0 to 3 hold the modes and slot 4, the last
                                            // hopper slot, holds back; the layout differs from the
                                            // other hoppers, which put back in the middle.
                                            gamemode.setItem(0, survival);
                                            gamemode.setItem(1, creative);
                                            gamemode.setItem(2, adventure);
                                            gamemode.setItem(3, spectator);
                                            gamemode.setItem(4, back);

                                            p.openInventory(gamemode);
                                        }
                                    }else if (e.getCurrentItem().getType() == Material.REDSTONE_BLOCK){
                                        // Ban arms onBanPlayer the same way Kick arms its list.
                                        // The ban itself and the kick happen in the synchronous
                                        // chat handler, with the next chat line as reason. If the
                                        // clicker has no selection, the menu just closes.
                                        if ("§cBan".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){
                                            if (selectedPlayer.containsKey(p.getName())){
                                                if (p.hasPermission("admingui.ban")){
                                                    onBanPlayer.add(p.getName());
                                                    p.sendMessage(prefix + " §7Schreibe den Grund in den Chat!");
                                                    p.closeInventory();
                                                }
                                            }else {
                                                p.closeInventory();
                                            }

                                        }
                                    }else if (e.getCurrentItem().getType() == Material.BUCKET){
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5ChatClear") && p.hasPermission("admingui.chatclear.one")){
                                            p.closeInventory();
                                            // Sending 100 empty lines to the target scrolls their
                                            // earlier messages out of the visible chat. The
                                            // selection is kept afterwards, so more actions can
                                            // follow on the same target.
                                            for (int i = 0; i < 100; i++){
                                                Bukkit.getPlayer(selectedPlayer.get(p.getName())).sendMessage("");
                                            }
                                            p.sendMessage(prefix + " §7Du hast den Chat von §6" + selectedPlayer.get(p.getName()) +" §7geleert!");
                                            Bukkit.getPlayer(selectedPlayer.get(p.getName())).sendMessage(prefix + " §7Dein Chat wurde geleert!");
                                        }
                                    }else if (e.getCurrentItem().getType() == Material.DIAMOND_BLOCK){
                                        // The rights hopper has plus at slot 1, minus at slot 3
                                        // and back at 2. Choosing plus or minus arms onPermsPlus
                                        // or onPermsMinus, and the asynchronous chat handler then
                                        // runs the change.
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§1Rechte") && p.hasPermission("admingui.rechte")){
                                            p.closeInventory();

                                            ItemStack plus = new ItemStack(Material.POWERED_MINECART);
                                            ItemMeta plusMeta = plus.getItemMeta();
                                            plusMeta.setDisplayName("§a+");
                                            plus.setItemMeta(plusMeta);

                                            ItemStack minus = new ItemStack(Material.MINECART);
                                            ItemMeta minusMeta = minus.getItemMeta();
                                            minusMeta.setDisplayName("§c-");
                                            minus.setItemMeta(minusMeta);
                                            rechteInv = Bukkit.createInventory(null, InventoryType.HOPPER, "§6AdminGUI §8| §1Rechte");
                                            rechteInv.setItem(0, n);
                                            rechteInv.setItem(1, plus);
                                            rechteInv.setItem(2, back);
                                            rechteInv.setItem(3, minus);
                                            rechteInv.setItem(4, n);
                                            p.openInventory(rechteInv);
                                        }
                                    }else if (e.getCurrentItem().getType() == Material.GOLD_INGOT){
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Geld") && p.hasPermission("admingui.money")){
                                            // The money menu only opens when main.economyActive is
                                            // set. Without it the admin gets a message instead and
                                            // the selection is kept.
                                            if (main.economyActive){
                                                p.closeInventory();

                                                // Only the display names of these buttons are read
                                                // by the money handler. The stack amounts given to
                                                // the constructors play no part in how much is
                                                // deposited or withdrawn.
                                                ItemStack pluseins = new ItemStack(Material.STONE_BUTTON);
                                                ItemMeta peMeta = pluseins.getItemMeta();
                                                peMeta.setDisplayName("§a+1");
                                                pluseins.setItemMeta(peMeta);

                                                ItemStack pluszehn = new ItemStack(Material.STONE_BUTTON, 10);
                                                ItemMeta pzMeta = pluszehn.getItemMeta();
                                                pzMeta.setDisplayName("§a+10");
                                                pluszehn.setItemMeta(pzMeta);

                                                ItemStack plushundert = new ItemStack(Material.STONE_BUTTON, 100);
                                                ItemMeta phMeta = plushundert.getItemMeta();
                                                phMeta.setDisplayName("§a+100");
                                                plushundert.setItemMeta(phMeta);

                                                ItemStack minuseins = new ItemStack(Material.STONE_BUTTON, -1);
                                                ItemMeta meMeta = minuseins.getItemMeta();
                                                meMeta.setDisplayName("§c-1");
                                                minuseins.setItemMeta(meMeta);

                                                ItemStack minuszehn = new ItemStack(Material.STONE_BUTTON, -10);
                                                ItemMeta mzMeta = minuszehn.getItemMeta();
                                                mzMeta.setDisplayName("§c-10");
                                                minuszehn.setItemMeta(mzMeta);

                                                ItemStack minushundert = new ItemStack(Material.STONE_BUTTON, -100);
                                                ItemMeta mhMeta = minushundert.getItemMeta();
                                                mhMeta.setDisplayName("§c-100");
                                                minushundert.setItemMeta(mhMeta);

                                                // The balance is truncated toward zero by the int
                                                // cast, so a balance of 42.75 shows as "§242". The
                                                // paper goes to slot 22, the centre of the 45-slot
                                                // grid (row 2, column 4), and it is the only item
                                                // the money handler later replaces.
                                                int anzahl = (int)main.eco.getBalance(selectedPlayer.get(p.getName()));
                                                ItemStack geld = new ItemStack(Material.PAPER);
                                                ItemMeta geldMeta = geld.getItemMeta();
                                                geldMeta.setDisplayName("§2" + anzahl);
                                                geld.setItemMeta(geldMeta);

                                                // Plus buttons sit in the upper half: +10 at slot 4,
                                                // +1 at 10 and +100 at 16. Minus buttons mirror them
                                                // below: -1 at 28, -100 at 34 and -10 at 40. Back is
                                                // at slot 44, the bottom-right corner.
                                                moneyInv = Bukkit.createInventory(null, 45, "§6AdminGUI §8| §2Geld");

                                                moneyInv.setItem(0, n);
                                                moneyInv.setItem(1, n);
                                                moneyInv.setItem(2, n);
                                                moneyInv.setItem(3, n);
                                                moneyInv.setItem(4, pluszehn);
                                                moneyInv.setItem(5, n);
                                                moneyInv.setItem(6, n);
                                                moneyInv.setItem(7, n);
                                                moneyInv.setItem(8, n);

                                                moneyInv.setItem(9, n);
                                                moneyInv.setItem(10, pluseins);
                                                moneyInv.setItem(11, n);
                                                moneyInv.setItem(12, n);
                                                moneyInv.setItem(13, n);
                                                moneyInv.setItem(14, n);
                                                moneyInv.setItem(15, n);
                                                moneyInv.setItem(16, plushundert);
                                                moneyInv.setItem(17, n);

                                                moneyInv.setItem(18, n);
                                                moneyInv.setItem(19, n);
                                                moneyInv.setItem(20, n);
                                                moneyInv.setItem(21, n);
                                                moneyInv.setItem(22, geld);
                                                moneyInv.setItem(23, n);
                                                moneyInv.setItem(24, n);
                                                moneyInv.setItem(25, n);
                                                moneyInv.setItem(26, n);

                                                moneyInv.setItem(27, n);
                                                moneyInv.setItem(28, minuseins);
                                                moneyInv.setItem(29, n);
                                                moneyInv.setItem(30, n);
                                                moneyInv.setItem(31, n);
                                                moneyInv.setItem(32, n);
                                                moneyInv.setItem(33, n);
                                                moneyInv.setItem(34, minushundert);
                                                moneyInv.setItem(35, n);

                                                moneyInv.setItem(36, n);
                                                moneyInv.setItem(37, n);
                                                moneyInv.setItem(38, n);
                                                moneyInv.setItem(39, n);
                                                moneyInv.setItem(40, minuszehn);
                                                moneyInv.setItem(41, n);
                                                moneyInv.setItem(42, n);
                                                moneyInv.setItem(43, n);
                                                moneyInv.setItem(44, back);
                                                p.openInventory(moneyInv);
                                            }else {
                                                p.closeInventory();
                                                p.sendMessage(prefix + " §cDiese Funktion ist nicht verfügbar, weil dein Server die benötigten Plugins nicht besitzt!");
                                            }
                                        }

                                    }else if (e.getCurrentItem().getType() == Material.ENDER_CHEST){
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§8EnderChest") && p.hasPermission("admingui.enderchest")){
                                            p.closeInventory();
                                            // Opens the target's ender chest for the admin. The
                                            // message reads the stored name before the next line
                                            // clears it.
                                            p.openInventory(Bukkit.getPlayer(selectedPlayer.get(p.getName())).getEnderChest());
                                            p.sendMessage(prefix + " §7Du hast die EnderChest von §6" + selectedPlayer.get(p.getName()) +" §7geöffnet!");
                                            selectedPlayer.put(p.getName(), null);
                                        }
                                    }else if (e.getCurrentItem().getType() == Material.POTION){
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§dHeilen") && p.hasPermission("admingui.heilen")){
                                            p.closeInventory();
                                            p.sendMessage(prefix + " §7Du hast §6" + selectedPlayer.get(p.getName()) + " §7geheilt!");
                                            // Health is set to a fixed 20.0, and the feed branch
                                            // below sets food level 20, whatever the target had
                                            // before.
                                            Bukkit.getPlayer(selectedPlayer.get(p.getName())).setHealth(20.0);
                                            selectedPlayer.put(p.getName(), null);
                                        }
                                    }else if (e.getCurrentItem().getType() == Material.COOKED_BEEF){
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6§lFüttern") && p.hasPermission("admingui.feed")){
                                            p.closeInventory();
                                            p.sendMessage(prefix + " §7Du hast §6" + selectedPlayer.get(p.getName()) + " §7gefüttert!");
                                            Bukkit.getPlayer(selectedPlayer.get(p.getName())).setFoodLevel(20);
                                            selectedPlayer.put(p.getName(), null);
                                        }
                                    }else if (e.getCurrentItem().getType() == Material.BLAZE_POWDER){
                                        // Fire only arms onBurnPlayer. The number of seconds comes
                                        // from the next chat line in the asynchronous chat
                                        // handler, which turns it into ticks.
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eEntflammen") && p.hasPermission("admingui.fire")){
                                            p.closeInventory();
                                            p.sendMessage(prefix + " §7Schreibe in den Chat wieviele Sekunden er brennen soll!");
                                            onBurnPlayer.add(p.getName());
                                        }
                                    }else if (e.getCurrentItem().getType() == Material.EXP_BOTTLE){
                                        if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bLevel") && p.hasPermission("admingui.level")){
                                            p.closeInventory();
                                            ItemStack plus = new ItemStack(Material.STONE_BUTTON);
                                            ItemMeta plusMeta = plus.getItemMeta();
                                            plusMeta.setDisplayName("§a+1");
                                            plus.setItemMeta(plusMeta);

                                            ItemStack minus = new ItemStack(Material.STONE_BUTTON);
                                            ItemMeta minusMeta = minus.getItemMeta();
                                            minusMeta.setDisplayName("§c-1");
                                            minus.setItemMeta(minusMeta);

                                            // The target's current level is read once and shown as
                                            // the name of the bottle at slot 13. That is the
                                            // centre of the 27-slot grid (row 1, column 4),
                                            // between +1 at slot 11 and -1 at slot 15. The
                                            // selection is kept so the level buttons can keep
                                            // using it.
                                            int i = Bukkit.getPlayer(selectedPlayer.get(p.getName())).getLevel();
                                            ItemStack lvl = new ItemStack(Material.EXP_BOTTLE);
                                            ItemMeta lvlMeta = lvl.getItemMeta();
                                            lvlMeta.setDisplayName("§b" + i);
                                            lvl.setItemMeta(lvlMeta);

                                            xpInv = Bukkit.createInventory(null, 27, "§6AdminGUI §8| §bLevel");

                                            xpInv.setItem(0, n);
                                            xpInv.setItem(1, n);
                                            xpInv.setItem(2, n);
                                            xpInv.setItem(3, n);
                                            xpInv.setItem(4, n);
                                            xpInv.setItem(5, n);
                                            xpInv.setItem(6, n);
                                            xpInv.setItem(7, n);
                                            xpInv.setItem(8, n);

                                            xpInv.setItem(9, n);
                                            xpInv.setItem(10, n);
                                            xpInv.setItem(11, plus);
                                            xpInv.setItem(12, n);
                                            xpInv.setItem(13, lvl);
                                            xpInv.setItem(14, n);
                                            xpInv.setItem(15, minus);
                                            xpInv.setItem(16, n);
                                            xpInv.setItem(17, n);

                                            xpInv.setItem(18, n);
                                            xpInv.setItem(19, n);
                                            xpInv.setItem(20, n);
                                            xpInv.setItem(21, n);
                                            xpInv.setItem(22, n);
                                            xpInv.setItem(23, n);
                                            xpInv.setItem(24, n);
                                            xpInv.setItem(25, n);
                                            // Back sits in slot 26, the bottom-right corner of the
                                            // three rows.
                                            xpInv.setItem(26, back);

                                            p.openInventory(xpInv);
                                        }
                                    }
                                }
                            }else {
                                // Reached when the stored name no longer resolves to an online
                                // player. The selection is cleared, so the next attempt starts
                                // from the player list.
                                p.closeInventory();
                                p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
                                selectedPlayer.put(p.getName(), null);
                            }
                        }else {
                            // Only the admin is online, so no target can exist.
                            p.closeInventory();
                            p.sendMessage(prefix + " §7Es sind keine Spieler mehr online!");
                        }
                    }else {
                        // No selection was recorded for this admin, for example when the skull was
                        // clicked while they were alone online.
                        p.closeInventory();
                    }

                }
                if (e.getInventory() != null){
                    // The level handler makes the same three checks as the player menu. The old
                    // level i is read before the change, and the label uses i plus or minus one.
                    // For example, at level 5, +1 sets level 6 and relabels slot 13 as "§b6". Only
                    // the clicked inventory is updated, and the selection is not cleared, so
                    // clicks can repeat.
                    if (e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §bLevel")){
                        main.inInv.add(p.getName());
                        e.setCancelled(true);
                        if (selectedPlayer.containsKey(p.getName())){
                            if (Bukkit.getOnlinePlayers().size() > 1){
                                if (Bukkit.getPlayer(selectedPlayer.get(p.getName())) != null){
                                    int i = Bukkit.getPlayer(selectedPlayer.get(p.getName())).getLevel();
                                    if (e.getCurrentItem() != null){
                                        if (e.getCurrentItem().hasItemMeta()){
                                            // Without admingui.level, any click on an item with
                                            // meta closes this menu instead of changing the level.
                                            if (p.hasPermission("admingui.level")){
                                                if (e.getCurrentItem().getType() == Material.STONE_BUTTON){
                                                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a+1")){
                                                        Bukkit.getPlayer(selectedPlayer.get(p.getName())).setLevel(Bukkit.getPlayer(selectedPlayer.get(p.getName())).getLevel() + 1);
                                                        ItemStack lvl = new ItemStack(Material.EXP_BOTTLE);
                                                        ItemMeta lvlMeta = lvl.getItemMeta();
                                                        lvlMeta.setDisplayName("§b" + (i + 1));
                                                        lvl.setItemMeta(lvlMeta);
                                                        e.getInventory().setItem(13, lvl);

                                                    }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c-1")){
                                                        Bukkit.getPlayer(selectedPlayer.get(p.getName())).setLevel(Bukkit.getPlayer(selectedPlayer.get(p.getName())).getLevel() - 1);
                                                        ItemStack lvl = new ItemStack(Material.EXP_BOTTLE);
                                                        ItemMeta lvlMeta = lvl.getItemMeta();
                                                        lvlMeta.setDisplayName("§b" + (i - 1));
                                                        lvl.setItemMeta(lvlMeta);
                                                        e.getInventory().setItem(13, lvl);
                                                    }
                                                }else if (e.getCurrentItem().getType() == Material.BARRIER){
                                                    // Back from a sub-menu prefers main.Spieler, then
                                                    // main.Menü, and closes when both are unset. Unlike
                                                    // the player menu's back button, it keeps the
                                                    // selection.
                                                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Zurück")){
                                                        if (main.Spieler == null){
                                                            if (main.Menü == null){
                                                                p.closeInventory();
                                                            }else {
                                                                p.openInventory(main.Menü);
                                                            }
                                                        }else {
                                                            p.openInventory(main.Spieler);
                                                        }
                                                    }
                                                }
                                            }else {
                                                p.closeInventory();
                                            }
                                        }
                                    }
                                }else {
                                    p.closeInventory();
                                    p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
                                    selectedPlayer.put(p.getName(), null);
                                }
                            }else {
                                p.closeInventory();
                                p.sendMessage(prefix + " §7Es sind keine Spieler mehr online!");
                            }
                        }else {
                            p.closeInventory();
                        }
                    }
                }
                if (e.getInventory() != null){
                    // The TP handler makes the same three checks. It then teleports the target to
                    // the admin or the admin to the target, using their positions at the moment of
                    // the click. Neither branch clears the selection, so the admin can teleport
                    // again from the same menu.
                    if (e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §9TP")){
                        main.inInv.add(p.getName());
                        e.setCancelled(true);
                        if (selectedPlayer.containsKey(p.getName())){
                            if (Bukkit.getOnlinePlayers().size() > 1){
                                if (Bukkit.getPlayer(selectedPlayer.get(p.getName())) != null){
                                    if (e.getCurrentItem() != null){
                                        if (e.getCurrentItem().getType() == Material.BED){
                                            if ("§7Spieler zu Dir".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){
                                                p.closeInventory();
                                                // teleport(p) moves the target to the admin's
                                                // current location; the next branch does the reverse
                                                // with the admin as the one moved.
                                                Bukkit.getPlayer(selectedPlayer.get(p.getName())).teleport(p);
                                                p.sendMessage(prefix + " §6" + selectedPlayer.get(p.getName()) + " §7ist nun bei dir!");
                                            }
                                        }else if (e.getCurrentItem().getType() == Material.EYE_OF_ENDER){
                                            if ("§7Du zu Spieler".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){
                                                p.closeInventory();
                                                p.teleport(Bukkit.getPlayer(selectedPlayer.get(p.getName())));
                                                p.sendMessage(prefix + " §7Du bist nun bei §6" + selectedPlayer.get(p.getName()) + "§7!");
                                            }
                                        }else if (e.getCurrentItem().getType() == Material.BARRIER){
                                            if ("§4Zurück".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){
                                                if (main.Spieler == null){
                                                    if (main.Menü == null){
                                                        p.closeInventory();
                                                    }else {
                                                        p.openInventory(main.Menü);
                                                    }

                                                }else {
                                                    p.openInventory(main.Spieler);
                                                }
                                        }
                                        }
                                    }
                                }else {
                                    p.closeInventory();
                                    p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
                                    selectedPlayer.put(p.getName(), null);
                                }
                            }else {
                                p.closeInventory();
                                p.sendMessage(prefix + " §7Es sind keine Spieler mehr online!");
                            }
                        }else {
                            p.closeInventory();
                        }
                    }
                }

                if (e.getInventory() != null){
                    // The rights handler arms onPermsPlus or onPermsMinus and closes the menu. The
                    // permission text then comes from the admin's next chat line. The selection
                    // stays set because the chat handler needs it.
                    if (e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §1Rechte")){
                        main.inInv.add(p.getName());
                        e.setCancelled(true);
                        if (selectedPlayer.containsKey(p.getName())){
                            if (Bukkit.getOnlinePlayers().size() > 1){
                                if (Bukkit.getPlayer(selectedPlayer.get(p.getName())) != null){

                                    if (e.getCurrentItem() != null){
                                        if (e.getCurrentItem().getType() == Material.POWERED_MINECART){
                                            if ("§a+".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){
                                                p.closeInventory();
                                                onPermsPlus.add(p.getName());
                                                p.sendMessage(prefix + " §7Schreibe die Permission nun in den Chat!");
                                            }
                                        }else if (e.getCurrentItem().getType() == Material.MINECART){
                                            if ("§c-".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){
                                                p.closeInventory();
                                                onPermsMinus.add(p.getName());
                                                p.sendMessage(prefix + " §7Schreibe die Permission nun in den Chat!");
                                            }
                                        }else if (e.getCurrentItem().getType() == Material.BARRIER){
                                            if ("§4Zurück".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){
                                                if (main.Spieler == null){
                                                    if (main.Menü == null){
                                                        p.closeInventory();
                                                    }else {
                                                        p.openInventory(main.Menü);
                                                    }

                                                }else {
                                                    p.openInventory(main.Spieler);
                                                }
                                            }
                                       }
                                    }
                                }else {
                                    p.closeInventory();
                                    p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
                                    selectedPlayer.put(p.getName(), null);
                                }
                            }else {
                                p.closeInventory();
                                p.sendMessage(prefix + " §7Es sind keine Spieler mehr online!");
                            }
                        }else {
                            p.closeInventory();
                        }
                    }
                }
                if (e.getInventory() != null){
                    // Each entry in the game mode handler sets the target's mode, reports it,
                    // clears the selection and closes the menu.
                    if (e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §aGameModes")){
                        main.inInv.add(p.getName());
                        e.setCancelled(true);
                        if (selectedPlayer.containsKey(p.getName())){
                            if (Bukkit.getOnlinePlayers().size() > 1){
                                if (Bukkit.getPlayer(selectedPlayer.get(p.getName())) != null){
                                    if (e.getCurrentItem() != null) {
                                        if (e.getCurrentItem().getType() == Material.BARRIER) {
                                            if ("§4Zurück".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
                                                if (main.Spieler == null) {
                                                    p.openInventory(main.Menü);
                                                } else {
                                                    p.closeInventory();
                                                    p.openInventory(main.Spieler);
                                                }
                                            }
                                        } else if (e.getCurrentItem().getType() == Material.GRASS) {
                                            // Material and exact label together pick the mode.
                                            // Grass with "§7GameMode §a0" is survival, the diamond
                                            // block with "§7GameMode §c1" creative, the sign with
                                            // "§7GameMode §e2" adventure, and the potion with
                                            // "§7GameMode §f3" spectator.
                                            if ("§7GameMode §a0".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName()) && p.hasPermission("admingui.gm")) {
                                                Bukkit.getPlayer(selectedPlayer.get(p.getName())).setGameMode(GameMode.SURVIVAL);
                                                p.sendMessage(prefix + " §7Du hast den GameMode von §6" + selectedPlayer.get(p.getName()) + " §7auf §aSurvival §7gesetzt!");
                                                selectedPlayer.put(p.getName(), null);
                                                p.closeInventory();
                                            }
                                        } else if (e.getCurrentItem().getType() == Material.DIAMOND_BLOCK) {
                                            if ("§7GameMode §c1".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName()) && p.hasPermission("admingui.gm")) {
                                                Bukkit.getPlayer(selectedPlayer.get(p.getName())).setGameMode(GameMode.CREATIVE);
                                                p.sendMessage(prefix + " §7Du hast den GameMode von §6" + selectedPlayer.get(p.getName()) + " §7auf §cCreative §7gesetzt!");
                                                selectedPlayer.put(p.getName(), null);
                                                p.closeInventory();
                                            }
                                        } else if (e.getCurrentItem().getType() == Material.SIGN) {
                                            if ("§7GameMode §e2".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName()) && p.hasPermission("admingui.gm")) {
                                                Bukkit.getPlayer(selectedPlayer.get(p.getName())).setGameMode(GameMode.ADVENTURE);
                                                p.sendMessage(prefix + " §7Du hast den GameMode von §6" + selectedPlayer.get(p.getName()) + " §7auf §eAdventure §7gesetzt!");
                                                selectedPlayer.put(p.getName(), null);
                                                p.closeInventory();
                                            }
                                        } else if (e.getCurrentItem().getType() == Material.POTION) {
                                            if ("§7GameMode §f3".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName()) && p.hasPermission("admingui.gm")) {
                                                Bukkit.getPlayer(selectedPlayer.get(p.getName())).setGameMode(GameMode.SPECTATOR);
                                                p.sendMessage(prefix + " §7Du hast den GameMode von §6" + selectedPlayer.get(p.getName()) + " §7auf §fSpectator §7gesetzt!");
                                                selectedPlayer.put(p.getName(), null);
                                                p.closeInventory();
                                            }
                                        }
                                    }
                                }else {
                                    p.closeInventory();
                                    p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
                                    selectedPlayer.put(p.getName(), null);
                                }
                            }else {
                                p.closeInventory();
                                p.sendMessage(prefix + " §7Es sind keine Spieler mehr online!");
                            }
                        }else {
                            p.closeInventory();
                        }

                    }
                }
                if (e.getInventory() != null){
                    // The money handler re-reads the balance on each click and truncates it. The
                    // click then deposits or withdraws the named amount, and the local copy moves
                    // by the same step for the label. For example, a balance of 50.9 reads as 50;
                    // "§a+10" deposits 10.0 and the label becomes "§260" while the account holds
                    // 60.9.
                    if (e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §2Geld")){
                        main.inInv.add(p.getName());
                        e.setCancelled(true);
                        int anzahl = (int) main.eco.getBalance(selectedPlayer.get(p.getName()));
                        if (e.getCurrentItem() != null){
                            if (e.getCurrentItem().getType() == Material.STONE_BUTTON){
                                if (e.getCurrentItem().hasItemMeta() && p.hasPermission("admingui.money")){
                                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a+1")){
                                        main.eco.depositPlayer(selectedPlayer.get(p.getName()), 1.0);
                                        anzahl++;

                                        ItemStack geld = new ItemStack(Material.PAPER);
                                        ItemMeta geldMeta = geld.getItemMeta();
                                        geldMeta.setDisplayName("§2" + anzahl);
                                        geld.setItemMeta(geldMeta);
                                        // The new label is written two ticks later, into the
                                        // inventory the click happened in, after the cancelled
                                        // click has been handled. The label is built now, so it
                                        // shows the value computed at click time.
                                        Bukkit.getScheduler().runTaskLater(main.getInstance(), new Runnable() {
                                            @Override
                                            public void run() {
                                                e.getInventory().setItem(22, geld);
                                            }
                                        }, 2);
                                    }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a+10")){
                                        main.eco.depositPlayer(selectedPlayer.get(p.getName()), 10.0);
                                        anzahl += 10;

                                        ItemStack geld = new ItemStack(Material.PAPER);
                                        ItemMeta geldMeta = geld.getItemMeta();
                                        geldMeta.setDisplayName("§2" + anzahl);
                                        geld.setItemMeta(geldMeta);
                                        Bukkit.getScheduler().runTaskLater(main.getInstance(), new Runnable() {
                                            @Override
                                            public void run() {
                                                e.getInventory().setItem(22, geld);
                                            }
                                        }, 2);

                                    }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a+100")){
                                        main.eco.depositPlayer(selectedPlayer.get(p.getName()), 100.0);
                                        anzahl += 100;

                                        ItemStack geld = new ItemStack(Material.PAPER);
                                        ItemMeta geldMeta = geld.getItemMeta();
                                        geldMeta.setDisplayName("§2" + anzahl);
                                        geld.setItemMeta(geldMeta);
                                        Bukkit.getScheduler().runTaskLater(main.getInstance(), new Runnable() {
                                            @Override
                                            public void run() {
                                                e.getInventory().setItem(22, geld);
                                            }
                                        }, 2);

                                    }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c-1")){
                                        // Withdrawals follow the same steps as deposits: the
                                        // account call first, then the label adjusted by the same
                                        // step and written two ticks later.
                                        main.eco.withdrawPlayer(selectedPlayer.get(p.getName()), 1.0);
                                        anzahl--;

                                        ItemStack geld = new ItemStack(Material.PAPER);
                                        ItemMeta geldMeta = geld.getItemMeta();
                                        geldMeta.setDisplayName("§2" + anzahl);
                                        geld.setItemMeta(geldMeta);
                                        Bukkit.getScheduler().runTaskLater(main.getInstance(), new Runnable() {
                                            @Override
                                            public void run() {
                                                e.getInventory().setItem(22, geld);
                                            }
                                        }, 2);

                                    }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c-10")){
                                        main.eco.withdrawPlayer(selectedPlayer.get(p.getName()), 10.0);
                                        anzahl -= 10;

                                        ItemStack geld = new ItemStack(Material.PAPER);
                                        ItemMeta geldMeta = geld.getItemMeta();
                                        geldMeta.setDisplayName("§2" + anzahl);
                                        geld.setItemMeta(geldMeta);
                                        Bukkit.getScheduler().runTaskLater(main.getInstance(), new Runnable() {
                                            @Override
                                            public void run() {
                                                e.getInventory().setItem(22, geld);
                                            }
                                        }, 2);

                                    }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c-100")){
                                        main.eco.withdrawPlayer(selectedPlayer.get(p.getName()), 100.0);
                                        anzahl -= 100;

                                        ItemStack geld = new ItemStack(Material.PAPER);
                                        ItemMeta geldMeta = geld.getItemMeta();
                                        geldMeta.setDisplayName("§2" + anzahl);
                                        geld.setItemMeta(geldMeta);
                                        Bukkit.getScheduler().runTaskLater(main.getInstance(), new Runnable() {
                                            @Override
                                            public void run() {
                                                e.getInventory().setItem(22, geld);
                                            }
                                        }, 2);

                                    }
                                }
                            }else if (e.getCurrentItem() != null){
                                if (e.getCurrentItem().getType() == Material.BARRIER){
                                    if ("§4Zurück".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){
                                        if (main.Spieler == null){
                                            if (main.Menü == null){
                                                p.closeInventory();
                                            }else {
                                                p.openInventory(main.Menü);
                                            }
                                        }else {
                                            p.openInventory(main.Spieler);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        String m = e.getMessage();

        // & codes become section-sign colour codes before relaying, so "&cHallo" is sent as
        // "§cHallo". The burn and permission branches read the raw e.getMessage() instead.
        m = ChatColor.translateAlternateColorCodes('&', m);
        if (onChatPlayer.contains(p.getName())){
            if (selectedPlayer.containsKey(p.getName())){
                if (Bukkit.getPlayer(selectedPlayer.get(p.getName())) != null){
                    e.setCancelled(true);
                    Player p1 = Bukkit.getPlayer(selectedPlayer.get(p.getName()));
                    p.sendMessage(prefix + " §7Der ausgewählte Spieler §6" + p1.getName() + " §7hat die Nachricht geschrieben!");
                    // p1.chat makes the target send the line as if they had typed it; the pending
                    // entry and selection are cleared only after that.
                    p1.chat(m);
                    onChatPlayer.remove(p.getName());
                    selectedPlayer.put(p.getName(), null);
                }else {
                    e.setCancelled(true);
                    p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
                    selectedPlayer.put(p.getName(), null);
                    onChatPlayer.remove(p.getName());
                }
            }else {
                // Without a selection the admin stays in onChatPlayer and the line is not
                // cancelled.
                p.closeInventory();
            }
        }if (onBurnPlayer.contains(p.getName())){
            if (selectedPlayer.containsKey(p.getName())){
                Player p1 = Bukkit.getPlayer(selectedPlayer.get(p.getName()));
                if (p1 != null){
                    e.setCancelled(true);
                    try {
                        // The raw message is parsed. "5" gives 5 seconds, which becomes 100 fire
                        // ticks at 20 ticks per second. Text such as "abc" throws
                        // NumberFormatException, so the admin is asked again and stays in
                        // onBurnPlayer; the line itself was already cancelled above.
                        int i = Integer.parseInt(e.getMessage());
                        p.sendMessage(prefix + " §7Du hast den Spieler §6" + p1.getName() + " §7" + i + " §7Sekunden in Brand gesetzt!");
                        // setFireTicks is handed to runTask so it runs on the server thread on the
                        // next tick. i and p1 are effectively final, so the anonymous Runnable can
                        // capture them.
                        Bukkit.getScheduler().runTask(main.getInstance(), new Runnable() {
                            @Override
                            public void run() {
                                p1.setFireTicks(i * 20);
                            }
                        });
                        onBurnPlayer.remove(p.getName());
                        selectedPlayer.put(p.getName(), null);
                    }catch (NumberFormatException e2){
                        p.sendMessage(prefix + " §7Bitte benutze eine gültige Zahl!");
                    }
                }else {
                    e.setCancelled(true);
                    p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
                    onBurnPlayer.remove(p.getName());
                    selectedPlayer.put(p.getName(), null);
                }
            }else {
                onPermsPlus.remove(p.getName());
            }
        }
        // The console sender runs a command built from the target's name and the raw chat line,
        // using add here and remove in the onPermsMinus branch. The confirmation goes to the admin
        // right away, before the scheduled command has run.
        if (onPermsPlus.contains(p.getName())){
            if (selectedPlayer.containsKey(p.getName())){
                Player p1 = Bukkit.getPlayer(selectedPlayer.get(p.getName()));
                if (p1 != null){
                    e.setCancelled(true);
                    // Chat arrives off the server thread, so the command runs on the next tick.
                    Bukkit.getScheduler().runTask(main.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            // e.getMessage() is read inside the task on the next tick, from the
                            // same event object that was cancelled here.
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), "pex user " + p1.getName() + " add " + e.getMessage());
                        }
                    });
                    onPermsPlus.remove(p.getName());
                    selectedPlayer.put(p.getName(), null);
                    p.sendMessage(prefix + " §7Du hast dem Spieler §6" + p1.getName() + " §7die Permission §a" + e.getMessage() + " §7hinzugefügt!");
                }else {
                    e.setCancelled(true);
                    p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
                    onPermsPlus.remove(p.getName());
                    selectedPlayer.put(p.getName(), null);
                }
            }else {
                onPermsPlus.remove(p.getName());
            }
        }
        if (onPermsMinus.contains(p.getName())){
            if (selectedPlayer.containsKey(p.getName())){
                Player p1 = Bukkit.getPlayer(selectedPlayer.get(p.getName()));
                if (p1 != null){
                    e.setCancelled(true);
                    Bukkit.getScheduler().runTask(main.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            // This is the same scheduling as the add branch; only the word in the
                            // command differs.
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), "pex user " + p1.getName() + " remove " + e.getMessage());
                        }
                    });
                    onPermsMinus.remove(p.getName());
                    selectedPlayer.put(p.getName(), null);
                    p.sendMessage(prefix + " §7Du hast dem Spieler §6" + p1.getName() + " §7die Permission §c" + e.getMessage() + " §7weggenommen!");
                }else {
                    e.setCancelled(true);
                    p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
                    onPermsMinus.remove(p.getName());
                    selectedPlayer.put(p.getName(), null);
                }
            }else {
                onPermsMinus.remove(p.getName());
            }
        }
        // The mute check runs last and on its own. A muted player's line is cancelled unless they
        // hold admingui.allowchat, and an earlier pending branch may already have cancelled it.
        if (onMuted.contains(p.getName())){
            if (!p.hasPermission("admingui.allowchat")){
                e.setCancelled(true);
                p.sendMessage(prefix + " §7Du bist gemuted!");
            }
        }
    }


    @SuppressWarnings("deprecation")
	@EventHandler
    public void onChat(PlayerChatEvent e){
        Player p = e.getPlayer();
        String m = e.getMessage();
        m = ChatColor.translateAlternateColorCodes('&', m);
        // For a ban, main.getInstance().setBanned records it with the colour-translated reason,
        // and then the target is kicked with a fixed heading, a blank line and the reason. A typed
        // "&4Spam" appears as "§4Spam" in both places.
        if (onBanPlayer.contains(p.getName())){
            if (selectedPlayer.containsKey(p.getName())){
                if (Bukkit.getPlayer(selectedPlayer.get(p.getName())) != null){
                    e.setCancelled(true);
                    Player p1 = Bukkit.getPlayer(selectedPlayer.get(p.getName()));
                    p.sendMessage(prefix + " §7Der ausgewählte Spieler §6" + p1.getName() + " §7wurde gebannt!");
                    main.getInstance().setBanned(p1, m);
                    p1.kickPlayer(prefix + " §cDu wurdest gebannt!\n\n" + m);
                    onBanPlayer.remove(p.getName());
                    selectedPlayer.put(p.getName(), null);
                }else {
                    e.setCancelled(true);
                    p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
                    selectedPlayer.put(p.getName(), null);
                    onBanPlayer.remove(p.getName());
                }
            }
        }
        if (onKickPlayer.contains(p.getName())){
            if (selectedPlayer.containsKey(p.getName())){
                if (Bukkit.getPlayer(selectedPlayer.get(p.getName())) != null){
                    Player p1 = Bukkit.getPlayer(selectedPlayer.get(p.getName()));
                    e.setCancelled(true);
                    // For a kick, the translated line alone is the kick message, with no prefix or
                    // heading.
                    p1.kickPlayer(m);
                    p.sendMessage(prefix + " §7Der ausgewählte Spieler §6" + p1.getName() + " §7wurde gekickt!");
                    onKickPlayer.remove(p.getName());
                    selectedPlayer.put(p.getName(), null);
                }else {
                    e.setCancelled(true);
                    p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
                    selectedPlayer.put(p.getName(), null);
                    onKickPlayer.remove(p.getName());
                }
            }
        }
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e){
        Player p = e.getPlayer();
        String m = e.getMessage();
        m = ChatColor.translateAlternateColorCodes('&', m);
        if (onChatPlayer.contains(p.getName())){
            if (selectedPlayer.containsKey(p.getName())){
                if (Bukkit.getPlayer(selectedPlayer.get(p.getName())) != null){
                    Player p1 = Bukkit.getPlayer(selectedPlayer.get(p.getName()));
                    e.setCancelled(true);
                    p.sendMessage(prefix + " §7Der ausgewählte Spieler §6" + p1.getName() + " §7hat den Command ausgeführt! §8[§a" +  m + "§8]");
                    p1.chat(m);
                    onChatPlayer.remove(p.getName());
                    selectedPlayer.put(p.getName(), null);
                }else {
                    e.setCancelled(true);
                    p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
                    selectedPlayer.put(p.getName(), null);
                    onChatPlayer.remove(p.getName());
                }
            }
        }
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(main.file);
        // When the lookup of "Mute" itself gives null, the player's entry is written as "Nein",
        // the same as for a player with no entry.
        if (cfg.getString("Mute") != null){
            if (cfg.getString("Mute." + p.getName()) != null){
                if (cfg.getString("Mute." + p.getName()).equalsIgnoreCase("Ja") && !onMuted.contains(p.getName())){
                    onMuted.add(p.getName());
                }
            }else {
                cfg.set("Mute." + p.getName(), "Nein");
                main.getInstance().saveConfig(main.file, cfg);
            }
        }else {
            cfg.set("Mute." + p.getName(), "Nein");
            main.getInstance().saveConfig(main.file, cfg);
        }

    }
}
