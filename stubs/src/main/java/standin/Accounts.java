package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;

/**
 * Stand-in for an economy plugin behind Vault: keeps a balance a player name, starting at 0, and
 * prints each change.
 */
public class Accounts implements Economy {

	private final Map<String, Double> balances = new HashMap<>();

	@Override
	public double getBalance(String playerName) {
		return balances.getOrDefault(playerName, 0.0);
	}

	@Override
	public void depositPlayer(String playerName, double amount) {
		setBalance(playerName, getBalance(playerName) + amount);
	}

	@Override
	public void withdrawPlayer(String playerName, double amount) {
		setBalance(playerName, getBalance(playerName) - amount);
	}

	private void setBalance(String playerName, double balance) {
		balances.put(playerName, balance);
		Bukkit.getServer().log("economy: balance of " + playerName + " = " + balance);
	}
}
