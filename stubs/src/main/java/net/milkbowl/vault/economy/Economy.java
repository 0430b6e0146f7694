package net.milkbowl.vault.economy;

/**
 * Stand-in for Vault's Economy service, which an economy plugin provides: the members the plugin
 * calls. standin.Accounts is the provider the stand-in server registers.
 */
public interface Economy {

	double getBalance(String playerName);

	void depositPlayer(String playerName, double amount);

	void withdrawPlayer(String playerName, double amount);
}
