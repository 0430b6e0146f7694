/*
 * Handles clicks in an admin chest menu titled for server actions and in the four submenus it
 * opens (whitelist, time, weather, difficulty), plus chat for two chat modes. onClick recognises a
 * menu by its exact title, case-insensitively, and cancels the click so no item moves. It then
 * picks an action by the clicked item's material and display name, checking a permission for most
 * actions. Buttons that open submenus build a fresh inventory into a field and open it, and each
 * submenu's back button returns to main.Server, else main.Menü, else closes. The GlobalMute and
 * RawMessage buttons only set onGMuted and onRawMessageSend, which onChat reads on the player's
 * next message.
 */
package de.dalbetro.AdminGUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Difficulty;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A listener whose fields hold menu, cooldown and chat-mode state shared by every player who
 * clicks through it.
 */
public class InventoryServer implements Listener {
  /**
   * Submenu inventories; each is replaced by a newly built one every time its opening button is
   * clicked, so the field keeps only the latest.
   */
  Inventory invWhitelist = null;
  Inventory Zeiten = null;
  Inventory WetterGUI = null;
  Inventory DiffGUI = null;
  /**
   * Reload cooldown start per player name, in milliseconds since the epoch; static, so every
   * instance shares it.
   */
  public static HashMap<String, Long> zeit = new HashMap<>();
  /**
   * Seconds a player must wait after the stored start time before the reload button actually
   * reloads the server.
   */
  int Cooldown = 10;
  /**
   * Server-wide GlobalMute flag, checked in onChat off the server thread.
   */
  volatile boolean onGMuted = false;
  /**
   * Names of players whose next chat message is broadcast raw; synchronized because onClick adds
   * entries while onChat reads and removes them, possibly on another thread.
   */
  List<String> onRawMessageSend = Collections.synchronizedList(new ArrayList<String>());
  
  @EventHandler
  public void onClick(InventoryClickEvent e)
  {
    // The cast assumes the clicker is a Player.
    Player p = (Player)e.getWhoClicked();
    String prefix = main.prefix;
    // The blank-named filler pane and the §4Zurück barrier are built on every click, before the
    // menu is known; the submenus built below reuse them, and the submenu handlers later match the
    // back button by this name.
    ItemStack n = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)15);
    ItemMeta nMeta = n.getItemMeta();
    nMeta.setDisplayName(" ");
    n.setItemMeta(nMeta);
    List<String> backLore = new ArrayList<>();
    backLore.add("§7Kehre zurück zur ServerGUI!");
    ItemStack back = new ItemStack(Material.BARRIER);
    ItemMeta backMeta = back.getItemMeta();
    backMeta.setLore(backLore);
    backMeta.setDisplayName("§4Zurück");
    back.setItemMeta(backMeta);
    // Main server menu: cancelling stops items being taken or moved, and a click on an empty slot
    // does nothing.
    if ((e.getInventory() != null) && 
      (e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §6§lServer")))
    {
      e.setCancelled(true);
      if (e.getCurrentItem() != null) {
        if (e.getCurrentItem().getType() == Material.ENDER_CHEST)
        {
          if (e.getCurrentItem().hasItemMeta()) {
            if ((e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bWhiteList")) && (p.hasPermission("admingui.whitelist")))
            {
              // Records the clicker in main.inInv before switching inventories; each handled
              // action below does the same.
              main.inInv.add(p.getName());
              ItemStack an = new ItemStack(Material.EMERALD_BLOCK);
              ItemMeta anMeta = an.getItemMeta();
              anMeta.setDisplayName("§bWhiteList §aan");
              an.setItemMeta(anMeta);
              ItemStack aus = new ItemStack(Material.REDSTONE_BLOCK);
              ItemMeta ausMeta = aus.getItemMeta();
              ausMeta.setDisplayName("§bWhiteList §caus");
              aus.setItemMeta(ausMeta);
              ItemStack reload = new ItemStack(Material.REDSTONE_COMPARATOR);
              ItemMeta reloadMeta = reload.getItemMeta();
              reloadMeta.setDisplayName("§bWhiteList §3Reload");
              reload.setItemMeta(reloadMeta);
              this.invWhitelist = Bukkit.createInventory(null, InventoryType.HOPPER, "§6AdminGUI §8| §bWhiteList");
              
              this.invWhitelist.setItem(0, n);
              this.invWhitelist.setItem(2, back);
              this.invWhitelist.setItem(3, reload);
              this.invWhitelist.setItem(4, n);
              // Slot 1 shows the action the button will perform: an enabled whitelist gets the
              // redstone "aus" button, otherwise the emerald "an" button; the whitelist handler
              // swaps the two after each toggle.
              if (Bukkit.getServer().hasWhitelist()) {
                this.invWhitelist.setItem(1, aus);
              } else {
                this.invWhitelist.setItem(1, an);
              }
              p.openInventory(this.invWhitelist);
            }
          }
        }
        else if (e.getCurrentItem().getType() == Material.BARRIER)
        {
          // A barrier can be either the back button or the GlobalMute button, so the display name
          // decides.
          if ((e.getCurrentItem().hasItemMeta()) && (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Zurück")))
          {
            if (main.Menü == null) {
              p.closeInventory();
            } else {
              p.openInventory(main.Menü);
            }
            main.inInv.add(p.getName());
          }
          else if ((e.getCurrentItem().hasItemMeta()) && (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§3GlobalMute")))
          {
            main.inInv.add(p.getName());
            if (p.hasPermission("admingui.globalmute")) {
              // Toggles the volatile flag that onChat reads; in both cases the menu closes after
              // the message.
              if (this.onGMuted)
              {
                this.onGMuted = false;
                p.sendMessage(prefix + " §7Der GlobalMute wurde ausgeschalten!");
                p.closeInventory();
              }
              else
              {
                this.onGMuted = true;
                p.sendMessage(prefix + " §7Der GlobalMute wurde angeschalten!");
                p.closeInventory();
              }
            }
          }
        }
        else if (e.getCurrentItem().getType() == Material.HOPPER)
        {
          if ((e.getCurrentItem().hasItemMeta()) && (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§e§lReload")) && (p.hasPermission("admingui.reload")))
          {
            main.inInv.add(p.getName());
            // The start time is stored only on a player's first click, so that first click yields
            // diff 0 and the wait message (10). With Cooldown 10, a click 3 s later gives diff
            // 3000/1000 = 3 and shows (7), and a click 12 s later closes the menu and reloads.
            if (!zeit.containsKey(p.getName())) {
              zeit.put(p.getName(), System.currentTimeMillis());
            }
            // Always true after the put above; the check only guards the unboxing of zeit.get.
            if (zeit.containsKey(p.getName()))
            {
              long diff = (System.currentTimeMillis() - zeit.get(p.getName())) / 1000L;
              if (diff < this.Cooldown)
              {
                long rest = this.Cooldown - diff;
                p.sendMessage(prefix + " §7Bitte warte noch einen Moment! §7(§6" + rest + "§7)");
                // Returns before the later title checks and leaves the menu open.
                return;
              }
              p.closeInventory();
              // The confirmation message is sent only after the reload call returns.
              Bukkit.getServer().reload();
              p.sendMessage(prefix + " §7Du hast den Server gereloadet!");
            }
          }
        }
        else if (e.getCurrentItem().getType() == Material.WATCH)
        {
          if (("§dZeit".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) && (p.hasPermission("admingui.zeit")))
          {
            main.inInv.add(p.getName());
            // A brewing-stand inventory supplies slots 0 to 3 for the three times and the back
            // button.
            this.Zeiten = Bukkit.createInventory(null, InventoryType.BREWING, "§6AdminGUI §8| §dZeiten");
            ItemStack day = new ItemStack(Material.GOLD_BLOCK);
            ItemMeta dayMeta = day.getItemMeta();
            dayMeta.setDisplayName("§eTag");
            day.setItemMeta(dayMeta);
            ItemStack night = new ItemStack(Material.LAPIS_BLOCK);
            ItemMeta nightMeta = night.getItemMeta();
            nightMeta.setDisplayName("§9Nacht");
            night.setItemMeta(nightMeta);
            ItemStack mid = new ItemStack(Material.WOOL, 1, (short)1);
            ItemMeta midMeta = mid.getItemMeta();
            midMeta.setDisplayName("§6Nachmittag");
            mid.setItemMeta(midMeta);
            
            this.Zeiten.setItem(0, day);
            this.Zeiten.setItem(1, mid);
            this.Zeiten.setItem(2, night);
            this.Zeiten.setItem(3, back);
            p.openInventory(this.Zeiten);
          }
        }
        else if (e.getCurrentItem().getType() == Material.DIAMOND)
        {
          if (("§9Wetter".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) && (p.hasPermission("admingui.wetter")))
          {
            main.inInv.add(p.getName());
            // Same brewing-stand layout as the time menu: three weather buttons in slots 0 to 2,
            // back in slot 3.
            this.WetterGUI = Bukkit.createInventory(null, InventoryType.BREWING, "§6AdminGUI §8| §9Wetter");
            ItemStack sun = new ItemStack(Material.LAVA_BUCKET);
            ItemMeta sunMeta = sun.getItemMeta();
            sunMeta.setDisplayName("§eSonne");
            sun.setItemMeta(sunMeta);
            ItemStack rain = new ItemStack(Material.POTION);
            ItemMeta rainMeta = rain.getItemMeta();
            rainMeta.setDisplayName("§bRegen");
            rain.setItemMeta(rainMeta);
            ItemStack storm = new ItemStack(Material.WATER_BUCKET);
            ItemMeta stormMeta = storm.getItemMeta();
            stormMeta.setDisplayName("§1Sturm");
            storm.setItemMeta(stormMeta);
            
            this.WetterGUI.setItem(0, sun);
            this.WetterGUI.setItem(1, rain);
            this.WetterGUI.setItem(2, storm);
            this.WetterGUI.setItem(3, back);
            p.openInventory(this.WetterGUI);
          }
        }
        else if (e.getCurrentItem().getType() == Material.BUCKET)
        {
          if (("§5ChatClear".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) && (p.hasPermission("admingui.chatclear.all")))
          {
            main.inInv.add(p.getName());
            p.closeInventory();
            // Broadcasting 100 blank lines scrolls earlier messages out of every player's chat
            // view before the notice appears.
            for (int i = 0; i < 100; i++) {
              Bukkit.broadcastMessage("");
            }
            Bukkit.broadcastMessage(prefix + " §7Der Chat wurde geleert!");
          }
        }
        else if (e.getCurrentItem().getType() == Material.MONSTER_EGG)
        {
          if (("§cDifficulty".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) && (p.hasPermission("admingui.difficulty")))
          {
            main.inInv.add(p.getName());
            p.closeInventory();
            ItemStack f = new ItemStack(Material.RED_ROSE);
            ItemMeta fMeta = f.getItemMeta();
            fMeta.setDisplayName("§aFriedlich");
            f.setItemMeta(fMeta);
            ItemStack ea = new ItemStack(Material.DIAMOND_CHESTPLATE);
            ItemMeta eaMeta = ea.getItemMeta();
            eaMeta.setDisplayName("§bLeicht");
            ea.setItemMeta(eaMeta);
            ItemStack no = new ItemStack(Material.IRON_CHESTPLATE);
            ItemMeta noMeta = no.getItemMeta();
            noMeta.setDisplayName("§6Normal");
            no.setItemMeta(noMeta);
            ItemStack h = new ItemStack(Material.SKULL_ITEM, 1, (short)1);
            ItemMeta hMeta = h.getItemMeta();
            hMeta.setDisplayName("§cSchwer");
            h.setItemMeta(hMeta);
            
            // A dispenser is a 3x3 grid: options go in the edge middles 1, 3, 5 and 7, back in the
            // centre 4, and filler in the corners.
            this.DiffGUI = Bukkit.createInventory(null, InventoryType.DISPENSER, "§6AdminGUI §8| §cDifficulty");
            
            this.DiffGUI.setItem(1, f);
            this.DiffGUI.setItem(3, ea);
            this.DiffGUI.setItem(5, no);
            this.DiffGUI.setItem(7, h);
            this.DiffGUI.setItem(4, back);
            
            this.DiffGUI.setItem(0, n);
            this.DiffGUI.setItem(2, n);
            this.DiffGUI.setItem(6, n);
            this.DiffGUI.setItem(8, n);
            p.openInventory(this.DiffGUI);
          }
        }
        else if ((e.getCurrentItem().getType() == Material.PAPER) && 
          ("§2RawMessage".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) && 
          (p.hasPermission("admingui.rawmessage")))
        {
          main.inInv.add(p.getName());
          // Arms raw mode, which onChat consumes on the player's next message. Clicking twice adds
          // the name twice, and because remove drops one occurrence, two messages then go out raw.
          this.onRawMessageSend.add(p.getName());
          p.closeInventory();
          p.sendMessage(prefix + " §7Schreibe deine Nachricht nun in den Chat!");
        }
      }
    }
    // These are separate if blocks, not else-if. Opening a submenu above does not change
    // e.getInventory(), so the title checks below still see the menu that was actually clicked.
    if ((e.getInventory() != null) && 
      (e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §cDifficulty")))
    {
      e.setCancelled(true);
      // Without admingui.difficulty the click only closes the menu.
      if (p.hasPermission("admingui.difficulty"))
      {
        main.inInv.add(p.getName());
        if ((e.getCurrentItem() != null) && (e.getCurrentItem().hasItemMeta())) {
          if (e.getCurrentItem().getType() == Material.RED_ROSE)
          {
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aFriedlich"))
            {
              // The difficulty is set on the clicker's current world only.
              p.getWorld().setDifficulty(Difficulty.PEACEFUL);
              p.sendMessage(prefix + " §7Die Difficulty wurde auf §aFriedlich §7gesetzt!");
              p.closeInventory();
            }
          }
          else if (e.getCurrentItem().getType() == Material.DIAMOND_CHESTPLATE)
          {
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bLeicht"))
            {
              p.getWorld().setDifficulty(Difficulty.EASY);
              p.sendMessage(prefix + " §7Die Difficulty wurde auf §bLeicht §7gesetzt!");
              p.closeInventory();
            }
          }
          else if (e.getCurrentItem().getType() == Material.IRON_CHESTPLATE)
          {
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Normal"))
            {
              p.getWorld().setDifficulty(Difficulty.NORMAL);
              p.sendMessage(prefix + " §7Die Difficulty wurde auf §6Normal §7gesetzt!");
              p.closeInventory();
            }
          }
          else if (e.getCurrentItem().getType() == Material.SKULL_ITEM)
          {
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cSchwer"))
            {
              p.getWorld().setDifficulty(Difficulty.HARD);
              p.sendMessage(prefix + " §7Die Difficulty wurde auf §cSchwer §7gesetzt!");
              p.closeInventory();
            }
          }
          else if ((e.getCurrentItem().getType() == Material.BARRIER) && 
            (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Zurück"))) {
            // Back prefers main.Server, then main.Menü, and closes when both are null; the
            // whitelist, time and weather menus repeat this order.
            if (main.Server == null)
            {
              if (main.Menü == null) {
                p.closeInventory();
              } else {
                p.openInventory(main.Menü);
              }
            }
            else {
              p.openInventory(main.Server);
            }
          }
        }
      }
      else
      {
        p.closeInventory();
      }
    }
    if ((e.getInventory() != null) && 
      (e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §9Wetter")))
    {
      e.setCancelled(true);
      if (p.hasPermission("admingui.wetter"))
      {
        main.inInv.add(p.getName());
        if (e.getCurrentItem() != null) {
          // Weather buttons are matched by material alone, with no name check: water bucket sets
          // rain and thunder, lava bucket clears both, and potion sets rain without thunder.
          if (e.getCurrentItem().getType() == Material.WATER_BUCKET)
          {
            p.getWorld().setStorm(true);
            p.getWorld().setThundering(true);
            p.sendMessage(prefix + " §7Es stürmt nun!");
          }
          else if (e.getCurrentItem().getType() == Material.LAVA_BUCKET)
          {
            p.getWorld().setStorm(false);
            p.getWorld().setThundering(false);
            p.sendMessage(prefix + " §7Es scheint nun die Sonne!");
          }
          else if (e.getCurrentItem().getType() == Material.POTION)
          {
            p.getWorld().setStorm(true);
            p.getWorld().setThundering(false);
            p.sendMessage(prefix + " §7Es regnet nun!");
          }
        }
      }
      else
      {
        p.closeInventory();
      }
      // This check sits outside the permission check, so a barrier click in this menu routes back
      // even after the close above, whether or not the barrier is named.
      if ((e.getCurrentItem() != null) && 
        (e.getCurrentItem().getType() == Material.BARRIER)) {
        if (main.Server == null)
        {
          if (main.Menü == null) {
            p.closeInventory();
          } else {
            p.openInventory(main.Menü);
          }
        }
        else {
          p.openInventory(main.Server);
        }
      }
    }
    if ((e.getInventory() != null) && 
      (e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §dZeiten")))
    {
      e.setCancelled(true);
      // The time menu has no permission check; any click records the player and acts by material
      // and name.
      main.inInv.add(p.getName());
      if (e.getCurrentItem() != null) {
        if (e.getCurrentItem().getType() == Material.BARRIER)
        {
          if ("§4Zurück".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName()))
          {
            if (main.Server == null)
            {
              if (main.Menü == null) {
                p.closeInventory();
              } else {
                p.openInventory(main.Menü);
              }
            }
            else {
              p.openInventory(main.Server);
            }
          }
        }
        else if (e.getCurrentItem().getType() == Material.GOLD_BLOCK)
        {
          if ("§eTag".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName()))
          {
            // World time in ticks on the clicker's world: 0 for Tag, 8000 for Nachmittag and 16000
            // for Nacht.
            p.getWorld().setTime(0L);
            p.sendMessage(prefix + " §7Es ist nun Tag!");
          }
        }
        else if (e.getCurrentItem().getType() == Material.LAPIS_BLOCK)
        {
          if ("§9Nacht".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName()))
          {
            p.getWorld().setTime(16000L);
            p.sendMessage(prefix + " §7Es ist nun Nacht!");
          }
        }
        else if ((e.getCurrentItem().getType() == Material.WOOL) && 
          ("§6Nachmittag".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())))
        {
          p.getWorld().setTime(8000L);
          p.sendMessage(prefix + " §7Es ist nun Nachmittag!");
        }
      }
    }
    if ((e.getInventory() != null) && 
      (e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §bWhiteList")))
    {
      e.setCancelled(true);
      
      // The replacement buttons are rebuilt here because the toggles below swap slot 1 of the open
      // menu between them.
      ItemStack an = new ItemStack(Material.EMERALD_BLOCK);
      ItemMeta anMeta = an.getItemMeta();
      anMeta.setDisplayName("§bWhiteList §aan");
      an.setItemMeta(anMeta);
      ItemStack aus = new ItemStack(Material.REDSTONE_BLOCK);
      ItemMeta ausMeta = aus.getItemMeta();
      ausMeta.setDisplayName("§bWhiteList §caus");
      aus.setItemMeta(ausMeta);
      ItemStack reload = new ItemStack(Material.REDSTONE_COMPARATOR);
      ItemMeta reloadMeta = reload.getItemMeta();
      reloadMeta.setDisplayName("§bWhiteList §3Reload");
      reload.setItemMeta(reloadMeta);
      
      main.inInv.add(p.getName());
      if (e.getCurrentItem() != null) {
        if (e.getCurrentItem().getType() == Material.EMERALD_BLOCK)
        {
          if ((e.getCurrentItem().hasItemMeta()) && (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bWhiteList §aan")) && (p.hasPermission("admingui.whitelist")))
          {
            Bukkit.getServer().setWhitelist(true);
            p.sendMessage(prefix + " §7Die WhiteList wurde angeschalten!");
            // Writes into the clicker's own whitelist menu.
            e.getInventory().setItem(1, aus);
          }
        }
        else if (e.getCurrentItem().getType() == Material.REDSTONE_BLOCK)
        {
          if ((e.getCurrentItem().hasItemMeta()) && (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bWhiteList §caus")) && (p.hasPermission("admingui.whitelist")))
          {
            Bukkit.getServer().setWhitelist(false);
            p.sendMessage(prefix + " §7Die WhiteList wurde ausgeschalten!");
            // Mirrors the enable branch: after turning the whitelist off, the menu offers the "an"
            // button.
            e.getInventory().setItem(1, an);
          }
        }
        else if (e.getCurrentItem().getType() == Material.REDSTONE_COMPARATOR)
        {
          if ((e.getCurrentItem().hasItemMeta()) && (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bWhiteList §3Reload")) && (p.hasPermission("admingui.whitelist")))
          {
            // Rereads the whitelist through Bukkit without changing whether it is on.
            Bukkit.getServer().reloadWhitelist();
            p.sendMessage(prefix + " §7Die WhiteList wurde gereloadet!");
          }
        }
        else if ((e.getCurrentItem().getType() == Material.BARRIER) && 
          (e.getCurrentItem().hasItemMeta()) && (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Zurück")))
        {
          if (main.Server == null)
          {
            if (main.Menü == null) {
              p.closeInventory();
            } else {
              p.openInventory(main.Menü);
            }
          }
          else {
            p.openInventory(main.Server);
          }
        }
      }
    }
  }
  
  /**
   * Runs for each chat message, possibly off the server thread; the mute check and the raw-message
   * check run independently of each other.
   */
  @EventHandler
  public void onChat(AsyncPlayerChatEvent e)
  {
    Player p = e.getPlayer();
    // Players with admingui.allowchat bypass the mute; others have the message dropped and receive
    // a notice.
    if ((this.onGMuted) && (!p.hasPermission("admingui.allowchat")))
    {
      e.setCancelled(true);
      p.sendMessage(main.prefix + " §7GlobalMute ist aktivert!");
    }
    // This check runs even when the mute has just cancelled the event, so a muted player in raw
    // mode still gets the broadcast. Color codes use &, so "&cHi" is broadcast as "§cHi".
    if (this.onRawMessageSend.contains(p.getName()))
    {
      e.setCancelled(true);
      String m = e.getMessage();
      m = ChatColor.translateAlternateColorCodes('&', m);
      Bukkit.broadcastMessage(m);
      // Removing the name limits raw mode to a single message per entry.
      this.onRawMessageSend.remove(p.getName());
    }
  }
}
