/*
 * Runs the AdminGUI plugin. On enable it reads bans.yml, writes a "Mute.<name>" entry for each
 * online player that lacks one, and adds players marked "Ja" to InventorySpieler.onMuted. It also
 * records reload timestamps in InventoryServer.zeit, registers the listeners and looks up a Vault
 * Economy provider. The admingui command opens a five-slot hopper menu, or with "unban <name>"
 * deletes that player's ban node from bans.yml. Menu clicks are matched by window title, item type
 * and display name, and open either the 45-slot server panel or a list of player heads. The static
 * inventories and the inInv name list are shared across the plugin: inInv gains a name when the
 * menu opens and loses it when a window whose title is listed in onClose closes.
 */
package de.dalbetro.AdminGUI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class main extends JavaPlugin implements Listener{
	
	/**
	 * The path is relative to the server's working directory. The file holds both the Ban and the
	 * Mute sections, and every user below reloads it from disk instead of keeping a cached copy.
	 */
	public static File file = new File("plugins//AdminGUI//bans.yml");
	/**
	 * Every chat message below is built by concatenating this prefix, and it uses section-sign
	 * colour codes.
	 */
	public static String prefix = "§8▌ §6AdminGUI §8»";
	public static String noperm = prefix + " §cDu hast keine Rechte diesen Befehl auszuführen!";
	public static String noplayer = "§6[§c§lAdmin§3§lGUI§6] §cDiesen Befehl darf man nur als Spieler ausführen!";
	
	/**
	 * onClick cancels every click by a player named in this list, before it checks which inventory
	 * was clicked.
	 */
	ArrayList<String> fix = new ArrayList<>();
	/**
	 * This is set only near the end of onEnable, so getInstance returns null until the plugin has
	 * enabled.
	 */
	private static main instance;
	
	public static main getInstance() {
		return instance;
	}
	
	/**
	 * The field initializer copies the reference, so this is the same map object as
	 * InventorySpieler.selectedPlayer and every change through either name is shared.
	 */
	Map<String, String> selectedPlayer = InventorySpieler.selectedPlayer;
	
	public static Economy eco = null;
	
	/**
	 * Checks whether p's selected player is still usable and closes p's inventory when it is not.
	 * Take three players online, with A having selected B. If B logs out, two players remain, so
	 * the size test passes, getPlayer finds no B, and A is told the target left. With only two
	 * players online, B leaving drops the count to 1 and the second message is sent instead.
	 * Without an entry for p, the inventory is closed silently.
	 */
	public void Vorlage(Player p, HashMap<String, String> selectedPlayer) {
		if(selectedPlayer.containsKey(p.getName())) {
			if(Bukkit.getOnlinePlayers().size() > 1) {
				if(Bukkit.getPlayer(selectedPlayer.get(p.getName())) == null) {
					p.closeInventory();
					p.sendMessage(prefix + " §7Der ausgewählte Spieler ist nicht mehr online!");
					// The key is kept with a null value, so containsKey stays true for p on later
					// calls.
					selectedPlayer.put(p.getName(), null);
				}
			} else {
				p.closeInventory();
				p.sendMessage(prefix + " §7Es sind keine Spieler mehr online!");
			}
		} else {
			p.closeInventory();
		}
	}
	
	@Override
	public void onEnable() {
		
		// The file is loaded once before the loop. Each missing entry is then saved straight away,
		// so the file is written once for every player who gets a new entry.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// This covers only players already online when the plugin enables, such as after a server
		// reload.
		for(Player all : Bukkit.getOnlinePlayers()) {
			
			if(all.hasPermission("admingui.reload")) {
				// The time is stored in milliseconds, keyed by player name.
				InventoryServer.zeit.put(all.getName(), System.currentTimeMillis());	
			}

			// Missing entries default to "Nein". Only an existing value equal to "Ja", ignoring
			// case, marks the player as muted.
			if(cfg.getString("Mute") == null || cfg.getString("Mute."+ all.getName()) == null) {
				cfg.set("Mute."+ all.getName(), "Nein");
				saveConfig(file, cfg);
			} else if(cfg.getString("Mute."+ all.getName()).equalsIgnoreCase("Ja")) {
				InventorySpieler.onMuted.add(all.getName());
			}
			
		}
		
		instance = this;
		Bukkit.getConsoleSender().sendMessage("§8[§6AdminGUI§8] §6AdminGUI §7wurde §aaktiviert§7!");
		// setupEconomy runs after listener registration, and the console message afterwards reads
		// the economyActive flag it sets, not its return value.
		registerEvents();
		setupEconomy();
		if(economyActive) {
			getServer().getConsoleSender().sendMessage("§7[§6AdminGUI§7] §7Economy §aerfolgreich §7geladen!");
		} else {
			getServer().getConsoleSender().sendMessage("§7[§6AdminGUI§7] §7Economy §cnicht erfolgreich §7geladen!");
		}
		
	}
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§8[§6AdminGUI§8] §6AdminGUI §7wurde §cdeaktiviert§7!");
		
		// The loop runs over the online players rather than over inInv itself. Closing an
		// inventory fires onClose, which removes the name from inInv, and changing that list while
		// iterating it would throw a ConcurrentModificationException.
		for(Player all : Bukkit.getOnlinePlayers()) {
			if(inInv.contains(all.getName())) {
				all.closeInventory();
			}
		}
		
	}
	
	/**
	 * Each call registers new listener instances, so calling this twice would make every handler
	 * run twice for each event.
	 */
	public void registerEvents() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(this, this);
		pm.registerEvents(new InventorySpieler(), this);
		pm.registerEvents(new InventoryServer(), this);
		pm.registerEvents(new LoginEvent(), this);
	}
	public static boolean economyActive = false;
	/**
	 * If Vault has no Economy provider registered, eco stays null and economyActive stays false.
	 * The method returns whether eco is set.
	 */
	public boolean setupEconomy() {
	        RegisteredServiceProvider<Economy> epro = getServer().getServicesManager().getRegistration(Economy.class);
	        if (epro != null) {
	            eco = epro.getProvider();
	            economyActive = true;
	        }
	        return (eco != null);
	    }
	
	/**
	 * Marks p as banned under "Ban.<name>", with "gebannt" set to "Ja" and "Grund" set to the
	 * given reason. The unban command deletes that whole node.
	 */
	public void setBanned(Player p, String m) {
		// Loading a file that does not exist yet gives an empty configuration, so loading before
		// the existence check still works.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(!file.exists()) {
		try {
		file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
		
		cfg.set("Ban." + p.getName() + ".gebannt", "Ja");
		cfg.set("Ban." + p.getName() + ".Grund", m);
		
		// A failed save is only printed, and the caller is not told that the ban was not stored.
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * IOExceptions are printed and swallowed, so callers cannot tell whether the write succeeded.
	 */
	public void saveConfig(File file, YamlConfiguration cfg) {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * These hold the most recently built window of each kind. Every open rebuilds and reassigns
	 * them, so all players share the last instance.
	 */
	public static Inventory Menü = null;
	public static Inventory Server = null;
	public static Inventory Spieler = null;
	
	/**
	 * Names of players who opened the menu. Names are added in onCommand and removed in onClose.
	 */
	public static ArrayList<String> inInv = new ArrayList<>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// p stays null for non-player senders such as the console, and the command branch below
		// checks for that first.
		Player p = null;
		if(sender instanceof Player) {
			p = (Player) sender;
		}
		
		// Any of the three command names leads to the same handling.
		if(cmd.getName().equalsIgnoreCase("admingui") || cmd.getName().equalsIgnoreCase("ag") || cmd.getName().equalsIgnoreCase("agui")) {
			
			// A non-player sender gets the noplayer message whatever arguments it passed.
			if(p == null) {
				sender.sendMessage(noplayer);
			} else if(args.length == 2){
				
				// With two arguments, only "unban" is handled. Any other first word gets no reply.
				if(args[0].equalsIgnoreCase("unban")) {
					
					if(p.hasPermission("admingui.unban")) {
						
						// The name is used exactly as typed, and YAML keys are case-sensitive, so
						// the spelling must match the stored key.
						String name = args[1];
						YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
						
						if(cfg.getString("Ban." + name) == null) {
							p.sendMessage(prefix + " §cDer Spieler §6" + name + " §cist nicht gebannt.");
						} else {
							// Setting the path to null removes the whole ban node, including the
							// reason.
							cfg.set("Ban." + name , null);
							try {
								cfg.save(file);
								p.sendMessage(prefix + " §7Du hast den Spieler §6" + name + " §7unbannt!");
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						
					} else {
						p.sendMessage(noperm);
					}
					
				} 
				
			} else if(args.length == 0) {
				
				if(p.hasPermission("admingui.use")) {
					// The stained glass pane with damage value 15 and a single-space name serves
					// as a blank filler in slots 0 and 4.
					ItemStack n = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)15);
					ItemMeta nMeta = n.getItemMeta();
						nMeta.setDisplayName(" ");
						n.setItemMeta(nMeta);
					
					ItemStack s = new ItemStack(Material.REDSTONE);
					ItemMeta sMeta = s.getItemMeta();
						sMeta.setDisplayName("§6§lServer");
						s.setItemMeta(sMeta);
						
					List<String> spLore = new ArrayList<>();
					// A count above 1 means at least one player other than the sender is online.
					// onClick later reads this exact lore text to decide whether to open the
					// player list, so both strings must stay identical in the two places.
					if(Bukkit.getOnlinePlayers().size() > 1) {
						spLore.add("§7Es sind genug Spieler online!");
					} else {
						spLore.add("§7Es sind zurzeit zu wenig Spieler online!");
					}
					
					// A skull with damage value 3 can carry an owner, and here it shows the
					// viewer's own head.
					ItemStack sp = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
					SkullMeta spMeta = (SkullMeta) sp.getItemMeta();
					spMeta.setDisplayName("§6§lSpieler");
					spMeta.setLore(spLore);
					spMeta.setOwner(p.getName());
					sp.setItemMeta(spMeta);
					
					ItemStack back = new ItemStack(Material.BARRIER);
					ItemMeta backMeta = back.getItemMeta();
						backMeta.setDisplayName("§4Zurück");
						back.setItemMeta(backMeta);
						
						// ArrayList.remove drops only one occurrence. Without this check, opening
						// the menu twice would leave a name behind after a single close.
						if(!inInv.contains(p.getName())) {
							inInv.add(p.getName());
						}
						
						// A hopper window has slots 0 to 4. The title "§9Menü" is how onClick and
						// onClose recognise it.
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
				
			} else {
				
				// Any other argument count, one or three and more, shows the help text. Without
				// admingui.use, nothing is sent at all.
				if(p.hasPermission("admingui.use")) {
					
					p.sendMessage("§8§m--------§7[§6AdminGUI§7]§8§m------------");
					p.sendMessage("");
					p.sendMessage("§7/admingui §8- §aÖffne die GUI!");
					p.sendMessage("§7/admingui unban <Spieler> §8- §aUnbanne einen Spieler!");
					p.sendMessage("");
					p.sendMessage("§8§m--------§7[§6AdminGUI§7]§8§m------------");
					
				}
				
			}
			
		}
		
		// Returning true keeps Bukkit from also sending the usage text after every call.
		return true;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e){
		
		Player p = (Player) e.getWhoClicked();
		
		if(fix.contains(p.getName())) {
			e.setCancelled(true);
		}
		
		// The filler pane is rebuilt on every click, even when the click is outside any AdminGUI
		// window.
		ItemStack n = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)15);
		ItemMeta nMeta = n.getItemMeta();
		nMeta.setDisplayName(" ");
		n.setItemMeta(nMeta);
		
		if(e.getInventory() != null) {
			// The title is compared ignoring case, and every click inside the menu is cancelled so
			// its items cannot be taken out.
			if(e.getInventory().getName().equalsIgnoreCase("§9Menü")) {
				e.setCancelled(true);
				
				if(e.getCurrentItem() != null) {
					if(e.getCurrentItem().getType() == Material.REDSTONE) {
						// Both the item type and the display name must match before a branch acts.
						if("§6§lServer".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
							
								// The panel has five rows of nine slots. Row 0 is filler, slots 10
								// to 16 hold seven feature items, slot 19 holds RawMessage, slot
								// 34 holds the back barrier, and every other slot is filler.
								Server = Bukkit.createInventory(null, 45, "§6AdminGUI §8| §6§lServer");
								
								List<String> backLore = new ArrayList<>();
									backLore.add("§7Kehre zurück zum Menü!");
									
									ItemStack back = new ItemStack(Material.BARRIER);
									ItemMeta backMeta = back.getItemMeta();
										backMeta.setLore(backLore);
										backMeta.setDisplayName("§4Zurück");
										back.setItemMeta(backMeta);
										
										List<String> reloadLore = new ArrayList<>();
											// Each feature's first lore line shows a check or a
											// cross for the viewer's permission at the moment the
											// panel is built, and it is not updated afterwards.
											if(p.hasPermission("admingui.reload")) {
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
													if(p.hasPermission("admingui.whitelist")) {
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
															if(p.hasPermission("admingui.zeit")) {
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
																	if(p.hasPermission("admingui.wetter")) {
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
																			if(p.hasPermission("admingui.chatclear.all")) {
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
																					if(p.hasPermission("admingui.globalmute")) {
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
																						
																						List<String> diffLore = new ArrayList<>();
																							if(p.hasPermission("admingui.difficulty")) {
																								diffLore.add("§6Permission §7(§a✔§7): §7admingui.difficulty");
																							} else {
																								diffLore.add("§6Permission §7(§c✘§7): §7admingui.difficulty");
																							}
																							diffLore.add("§6Funktion§7: Begebe dich in die DifficultyGUI!");
																							
																							ItemStack diff = new ItemStack(Material.MONSTER_EGG, 1, (short)54);
																							ItemMeta diffMeta = diff.getItemMeta();
																								diffMeta.setDisplayName("§cDifficulty");
																								diffMeta.setLore(diffLore);
																								diff.setItemMeta(diffMeta);
																								
																								List<String> rawLore = new ArrayList<>();
																									if(p.hasPermission("admingui.rawmessage")) {
																										rawLore.add("§6Permission §7(§a✔§7): §7admingui.rawmessage");
																									} else {
																										rawLore.add("§6Permission §7(§c✘§7): §7admingui.rawmessage");
																									}
																									rawLore.add("§6Funktion§7: Schreibe jedem eine Nachricht!");
																									
																									ItemStack raw = new ItemStack(Material.PAPER);
																									ItemMeta rawMeta = raw.getItemMeta();
																										rawMeta.setDisplayName("§2RawMessage");
																										rawMeta.setLore(rawLore);
																										raw.setItemMeta(rawMeta);
																										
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
																										Server.setItem(10,whitelist);
																										Server.setItem(11,reload);
																										Server.setItem(12,zeit);
																										Server.setItem(13,wetter);
																										Server.setItem(14,cc);
																										Server.setItem(15,globalmute);
																										Server.setItem(16,diff);
																										Server.setItem(17,n);
																										Server.setItem(18,n);
																										Server.setItem(19,raw);
																										Server.setItem(20,n);
																										Server.setItem(21,n);
																										Server.setItem(22,n);
																										Server.setItem(23,n);
																										Server.setItem(24,n);
																										Server.setItem(25,n);
																										Server.setItem(26,n);
																										Server.setItem(27,n);
																										Server.setItem(28,n);
																										Server.setItem(29,n);
																										Server.setItem(30,n);
																										Server.setItem(31,n);
																										Server.setItem(32,n);
																										Server.setItem(33,n);
																										Server.setItem(34,back);
																										Server.setItem(35,n);
																										Server.setItem(36,n);
																										Server.setItem(37,n);
																										Server.setItem(38,n);
																										Server.setItem(39,n);
																										Server.setItem(40,n);
																										Server.setItem(41,n);
																										Server.setItem(42,n);
																										Server.setItem(43,n);
																										Server.setItem(44,n);
																										
																										p.openInventory(Server);
							}
					} else {
						if(e.getCurrentItem().getType() == Material.SKULL_ITEM) {
							if("§6§lSpieler".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
								
								// This reads the lore written when the menu was opened, not the
								// current player count. If the only other player leaves between
								// opening and clicking, the list still opens, with no heads in it.
								if(!e.getCurrentItem().getItemMeta().getLore().contains("§7Es sind zurzeit zu wenig Spieler online!")) {
									// addItem fills the first free slots in order. With more than
									// 36 other players online, the extra heads do not fit and are
									// left out.
									Spieler = Bukkit.createInventory(null, 36, "§6AdminGUI §8| §6§lAlle Spieler");
									
										for(Player all : Bukkit.getOnlinePlayers()) {
											
											// This reference comparison keeps the viewer's own
											// head out of the list.
											if(all != p) {
											
												ItemStack kopf = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
												SkullMeta kopfMeta = (SkullMeta) kopf.getItemMeta();
												kopfMeta.setOwner(all.getName());
												kopfMeta.setDisplayName("§6" + all.getName());
												kopf.setItemMeta(kopfMeta);
												
												Spieler.addItem(kopf);
											
											}
											
											
										}
										
										p.openInventory(Spieler);
										
										p.sendMessage(prefix + " §7Wähle einen Spieler aus!");
										
									} else {
										p.closeInventory();
										p.sendMessage(prefix + " §7Es sind zurzeit zu wenig Spieler online!");
								}
									
							}
						} else {
							// This barrier branch is only reached inside the "§9Menü" title check.
							// The same-named barrier in the server panel at slot 34 therefore
							// never triggers it here.
							if(e.getCurrentItem().getType() == Material.BARRIER) {
								if("§4Zurück".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
									
									p.closeInventory();
									p.sendMessage(prefix + " §7Du hast die §6AdminGUI §7geschlossen!");
								
								}								
								}
							}
					}
					
				}
					
				}
				
			}
		}
	
	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		
		// The cast assumes only players open inventories.
		Player p = (Player) e.getPlayer();
		
		// Closing any of these titles, including windows built by other listeners, drops the
		// player from inInv. A title missing from this list leaves the name in inInv after the
		// window closes.
		if(e.getInventory().getName().equalsIgnoreCase("§6§lSpieler") || e.getInventory().getName().equalsIgnoreCase("§9Menü")
				|| e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §6§lAlle Spieler")
				|| e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §6§lSpieler") || e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §6§lServer")
				|| e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §bWhiteList") || e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §9Wetter")
				|| e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §dZeiten") || e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §cDifficulty")
				|| e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §2Geld") || e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §1Rechte")
				|| e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §aGameModes") || e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §9TP")
				|| e.getInventory().getName().equalsIgnoreCase("§6AdminGUI §8| §bLevel")) {
			// remove takes out the first matching name and does nothing if the name is absent.
			inInv.remove(p.getName());
		}
		
	}
	
}
