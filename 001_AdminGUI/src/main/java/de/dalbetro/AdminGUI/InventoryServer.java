/*
 * Handles clicks in the AdminGUI server menu and its three submenus, each recognised only by
 * inventory title, and applies a server-wide chat mute. A click in the server menu either acts
 * directly (reload, chat clear, global mute toggle) or builds a fresh hopper or brewing-stand
 * inventory and opens it. Clicks in those submenus change weather, world time or the whitelist,
 * and barrier items lead back to menus held by main. Every click in these four titled inventories
 * is cancelled, so their items cannot be taken. The mute flag is set from onClick and read by
 * onChat.
 */
package de.dalbetro.AdminGUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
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

public class InventoryServer implements Listener {

	/**
	 * Last-built submenus; each is replaced by a new inventory whenever its server-menu button is
	 * clicked, so none carries state from one opening to the next.
	 */
	Inventory invWhitelist = null;
	Inventory Zeiten = null;
	Inventory WetterGUI = null;
	/**
	 * Player name to the millisecond time of that player's first reload click; static, so shared
	 * by every instance, and nothing here updates or removes an entry once it is put.
	 */
	public static HashMap<String, Long> zeit = new HashMap<String, Long>();
	/**
	 * Reload cooldown in seconds, compared against whole seconds since the stored click time.
	 */
	int Cooldown = 10;
	/**
	 * One flag for the whole server: while true, onChat cancels chat from every player without
	 * admingui.allowchat. Volatile, as onChat reads it off the server thread.
	 */
	volatile boolean onGMuted = false;
	
	@EventHandler
	public void onClick (InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		String prefix = main.prefix;
		
		// Blank-named filler pane and back button, built on every click and reused by the submenus
		// below.
		ItemStack n = new ItemStack (Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta nMeta = n.getItemMeta();
		nMeta.setDisplayName(" ");
		n.setItemMeta(nMeta);
		
		List<String> backLore = new ArrayList<>();
		backLore.add("§7Kehre zurück zur ServerGUI!");
		
		ItemStack back = new ItemStack (Material.BARRIER);
		ItemMeta backMeta = back.getItemMeta();
		backMeta.setLore(backLore);
		backMeta.setDisplayName("§4Zurück");
		back.setItemMeta(backMeta);
		

		// Server menu: the click is cancelled first so the item stays put, then item type and
		// display name pick the action; each action also needs its own permission, and an
		// unmatched click does nothing more.
		if(e.getInventory() != null && e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §6§lServer")) {
			e.setCancelled(true);
			if(e.getCurrentItem() != null) {
				if(e.getCurrentItem().getType() == Material.ENDER_CHEST) {
					if(e.getCurrentItem().hasItemMeta()) {
						if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bWhiteList")
								&& p.hasPermission("admingui.whitelist")) {
							
							ItemStack an = new ItemStack (Material.EMERALD_BLOCK);
							ItemMeta anMeta = an.getItemMeta();
							anMeta.setDisplayName("§bWhiteList §aan");
							an.setItemMeta(anMeta);
							
							ItemStack aus = new ItemStack (Material.REDSTONE_BLOCK);
							ItemMeta ausMeta = aus.getItemMeta();
							ausMeta.setDisplayName("§bWhiteList §caus");
							aus.setItemMeta(ausMeta);
							
							ItemStack reload = new ItemStack (Material.REDSTONE_COMPARATOR);
							ItemMeta reloadMeta = reload.getItemMeta();
							reloadMeta.setDisplayName("§bWhiteList §3Reload");
							reload.setItemMeta(reloadMeta);
								
							invWhitelist = Bukkit.createInventory(null, InventoryType.HOPPER, "§6AdminGUI §8| §bWhiteList");
							invWhitelist.setItem(0, n);
							invWhitelist.setItem(2, back);
							invWhitelist.setItem(3, reload);
							invWhitelist.setItem(4, n);
							
							// Slot 1 offers the opposite of the current state: with the whitelist
							// on it shows the 'aus' button, otherwise 'an'.
							if (Bukkit.getServer().hasWhitelist()) {
								invWhitelist.setItem(1, aus);
							} else {
								invWhitelist.setItem(1, an);
							}
							
							p.openInventory(invWhitelist);
						}
					}
				} else if(e.getCurrentItem().getType() == Material.BARRIER) {
					if(e.getCurrentItem().hasItemMeta()
							&& e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Zurück")) {
						// A barrier here is either the back button or the global mute toggle, told
						// apart by display name.
						p.openInventory(main.Menü);
					} else if(e.getCurrentItem().hasItemMeta()
							&& e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§3GlobalMute")
							&& p.hasPermission("admingui.globalmute")) {
						// Flips the shared flag that onChat checks; the change applies to all
						// players at once and lasts until toggled again.
						if(onGMuted) {
							onGMuted = false;
							p.sendMessage(prefix + " §7Der GlobalMute wurde ausgeschalten!");
							p.closeInventory();
						} else {
							onGMuted = true;
							p.sendMessage(prefix + " §7Der GlobalMute wurde angeschalten!");
							p.closeInventory();
						}
					}
				} else if(e.getCurrentItem().getType() == Material.HOPPER) {
					if(e.getCurrentItem().hasItemMeta()) {
						if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§e§lReload")
								&& p.hasPermission("admingui.reload")) {
							// The first click stores the current time, so it is refused with diff
							// 0 and rest 10. The stored time is kept, so a click 12 seconds later
							// gives diff 12, passes and reloads, and so does every later click.
							if(!zeit.containsKey(p.getName())) {
								zeit.put(p.getName(), System.currentTimeMillis());
							}
							if(zeit.containsKey(p.getName())) {
								// Integer division truncates, so 9.9 seconds counts as 9 and still
								// leaves a rest of 1.
								long diff = (System.currentTimeMillis() - zeit.get(p.getName())) / 1000;
								if(diff < Cooldown) {
									long rest = Cooldown - diff;
									p.sendMessage(prefix + " §7Bitte warte noch einen Moment! §7(§6" + rest + "§7)");
									return;
								}
								// The inventory is closed before Bukkit reloads the server; the
								// message is sent only after reload() returns.
								p.closeInventory();
								Bukkit.getServer().reload();
								p.sendMessage(prefix + " §7Du hast den Server gereloadet!");
							}
						}
					}
				} else if(e.getCurrentItem().getType() == Material.WATCH) {
					if("§dZeit".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())
							&& p.hasPermission("admingui.zeit")) {
						// Brewing-stand inventory; slots 0 to 3 take the three time buttons and
						// the back barrier.
						Zeiten = Bukkit.createInventory(null, InventoryType.BREWING, "§6AdminGUI §8| §dZeiten");
						
						ItemStack day = new ItemStack (Material.GOLD_BLOCK);
						ItemMeta dayMeta = day.getItemMeta();
						dayMeta.setDisplayName("§eTag");
						day.setItemMeta(dayMeta);
						
						ItemStack night = new ItemStack (Material.LAPIS_BLOCK);
						ItemMeta nightMeta = night.getItemMeta();
						nightMeta.setDisplayName("§9Nacht");
						night.setItemMeta(nightMeta);
						
						ItemStack mid = new ItemStack (Material.WOOL, 1, (short) 1);
						ItemMeta midMeta = mid.getItemMeta();
						midMeta.setDisplayName("§6Nachmittag");
						mid.setItemMeta(midMeta);
						
						Zeiten.setItem(0, day);
						Zeiten.setItem(1, mid);
						Zeiten.setItem(2, night);
						Zeiten.setItem(3, back);
						
						p.openInventory(Zeiten);
					}
				} else if(e.getCurrentItem().getType() == Material.DIAMOND) {
					if("§9Wetter".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())
							&& p.hasPermission("admingui.wetter")) {
						WetterGUI = Bukkit.createInventory(null, InventoryType.BREWING, "§6AdminGUI §8| §9Wetter");
						
						ItemStack sun = new ItemStack (Material.LAVA_BUCKET);
						ItemMeta sunMeta = sun.getItemMeta();
						sunMeta.setDisplayName("§eSonne");
						sun.setItemMeta(sunMeta);
						
						ItemStack rain = new ItemStack (Material.POTION);
						ItemMeta rainMeta = rain.getItemMeta();
						rainMeta.setDisplayName("§bRegen");
						rain.setItemMeta(rainMeta);
						
						ItemStack storm = new ItemStack (Material.WATER_BUCKET);
						ItemMeta stormMeta = storm.getItemMeta();
						stormMeta.setDisplayName("§1Sturm");
						storm.setItemMeta(stormMeta);
						
						WetterGUI.setItem(0, sun);
						WetterGUI.setItem(1, rain);
						WetterGUI.setItem(2, storm);
						WetterGUI.setItem(3, back);
						
						p.openInventory(WetterGUI);
					}
				} else if(e.getCurrentItem().getType() == Material.BUCKET) {
					if("§5ChatClear".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())
							&& p.hasPermission("admingui.chatclear.all")) {
						p.closeInventory();
						// 100 empty broadcast lines push earlier messages out of every player's
						// visible chat before the notice is sent.
						for(int i = 0; i < 100; i++) {
							Bukkit.broadcastMessage("");
						}
						Bukkit.broadcastMessage(prefix + " §7Der Chat wurde geleert!");
					}
				}
			}
		}
		
		// Weather menu: without admingui.wetter the menu is simply closed. The barrier check sits
		// outside the permission test and ignores the display name, so any barrier here returns to
		// main.Server.
		if(e.getInventory() != null && e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §9Wetter")) {
			e.setCancelled(true);
			
			if(p.hasPermission("admingui.wetter")) {
				if(e.getCurrentItem() != null) {
					if(e.getCurrentItem().getType() == Material.WATER_BUCKET) {
						// Only the clicking player's own world changes: storm plus thunder, storm
						// alone, or neither.
						p.getWorld().setStorm(true);
						p.getWorld().setThundering(true);
						p.sendMessage(prefix + " §7Es stürmt nun!");
					} else if(e.getCurrentItem().getType() == Material.LAVA_BUCKET) {
						p.getWorld().setStorm(false);
						p.getWorld().setThundering(false);
						p.sendMessage(prefix + " §7Es scheint nun die Sonne!");
					} else if(e.getCurrentItem().getType() == Material.POTION) {
						p.getWorld().setStorm(true);
						p.getWorld().setThundering(false);
						p.sendMessage(prefix + " §7Es regnet nun!");
					}
				}
			}else {
				p.closeInventory();
			}
			if(e.getCurrentItem() != null) {
				if(e.getCurrentItem().getType() == Material.BARRIER) {
					p.openInventory(main.Server);
				}
			}
		}
		
		// Time menu: no permission is checked here, only the title; each button sets the time of
		// the player's current world.
		if(e.getInventory() != null && e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §dZeiten")) {
			e.setCancelled(true);
			if(e.getCurrentItem() != null) {
				if(e.getCurrentItem().getType() == Material.BARRIER) {
					if("§4Zurück".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
						p.openInventory(main.Server);
					}
				} else if(e.getCurrentItem().getType() == Material.GOLD_BLOCK) {
					if("§eTag".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
						p.getWorld().setTime(0);
						p.sendMessage(prefix + " §7Es ist nun Tag!");
					}
				} else if(e.getCurrentItem().getType() == Material.LAPIS_BLOCK) {
					if("§9Nacht".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
						p.getWorld().setTime(16000);
						p.sendMessage(prefix + " §7Es ist nun Nacht!");
					}
				} else if (e.getCurrentItem().getType() == Material.WOOL) {
					if("§6Nachmittag".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
						p.getWorld().setTime(8000);
						p.sendMessage(prefix + " §7Es ist nun Nachmittag!");
					}
				}
			}
		}
		
		// Fresh an/aus buttons are built so a toggle can swap slot 1 of the open inventory in
		// place, keeping the menu in step without reopening it.
		if(e.getInventory() != null && e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §bWhiteList")) {
			e.setCancelled(true);
			
			ItemStack an = new ItemStack (Material.EMERALD_BLOCK);
			ItemMeta anMeta = an.getItemMeta();
			anMeta.setDisplayName("§bWhiteList §aan");
			an.setItemMeta(anMeta);
			
			ItemStack aus = new ItemStack (Material.REDSTONE_BLOCK);
			ItemMeta ausMeta = aus.getItemMeta();
			ausMeta.setDisplayName("§bWhiteList §caus");
			aus.setItemMeta(ausMeta);
			
			ItemStack reload = new ItemStack (Material.REDSTONE_COMPARATOR);
			ItemMeta reloadMeta = reload.getItemMeta();
			reloadMeta.setDisplayName("§bWhiteList §3Reload");
			reload.setItemMeta(reloadMeta);
			
			if(e.getCurrentItem() != null) {
				if(e.getCurrentItem().getType() == Material.EMERALD_BLOCK) {
					if(e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bWhiteList §aan")
							&& p.hasPermission("admingui.whitelist")) {
						// After switching the whitelist on, slot 1 becomes the 'aus' button,
						// matching how the menu was first filled.
						Bukkit.getServer().setWhitelist(true);
						p.sendMessage(prefix + " §7Die WhiteList wurde angeschalten!");
						e.getInventory().setItem(1, aus);
					}
				} else if (e.getCurrentItem().getType() == Material.REDSTONE_BLOCK) {
					if(e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bWhiteList §caus")
							&& p.hasPermission("admingui.whitelist")) {
						Bukkit.getServer().setWhitelist(false);
						p.sendMessage(prefix + " §7Die WhiteList wurde ausgeschalten!");
						e.getInventory().setItem(1, an);
					}
				} else if (e.getCurrentItem().getType() == Material.REDSTONE_COMPARATOR) {
					if(e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bWhiteList §3Reload")
							&& p.hasPermission("admingui.whitelist")) {
						// Rereads the whitelist from the server's storage without changing whether
						// it is enabled.
						Bukkit.getServer().reloadWhitelist();
						p.sendMessage(prefix + " §7Die WhiteList wurde gereloadet!");
					}
				} else if(e.getCurrentItem().getType() == Material.BARRIER) {
					if(e.getCurrentItem().hasItemMeta()) {
						if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Zurück")) {
							p.openInventory(main.Server);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Runs for asynchronous chat; cancelling drops the message for everyone and only the sender is
	 * told why. Players with admingui.allowchat still get through while muted.
	 */
	@EventHandler
	public void onChat (AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(onGMuted && !p.hasPermission("admingui.allowchat")) {
			e.setCancelled(true);
			p.sendMessage(main.prefix + " §7GlobalMute ist aktivert!");
		}
	}
}
