/*
 * Refuses login to players listed as banned in the YAML file main.file, which is reread on every
 * login attempt.
 */
package de.dalbetro.AdminGUI;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginEvent implements Listener{

	@EventHandler
	public void onLogin (PlayerLoginEvent e) {
		
		Player p = e.getPlayer();
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(main.file);
		
		// A ban matches either a non-null string at Ban.<name> or gebannt set to Ja; the Grund
		// text follows two line breaks.
		if(cfg.getString("Ban." + p.getName()) != null || "Ja".equals(cfg.getString("Ban." + p.getName() + ".gebannt"))) {
			
		String m = cfg.getString("Ban." + p.getName() + ".Grund");
		e.disallow(PlayerLoginEvent.Result.KICK_BANNED, main.prefix + " §cDu wurdest gebannt!" + "\n\n" + m);
		
		}
	}
}
