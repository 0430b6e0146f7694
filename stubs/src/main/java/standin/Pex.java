package standin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Stand-in for PermissionsEx's pex command: only {@code pex user <name> add|remove <permission>},
 * which gives an online player that permission or takes it.
 */
public class Pex implements Command.Executor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = args.length == 4 && args[0].equalsIgnoreCase("user") ? Bukkit.getPlayer(args[1]) : null;
		boolean add = args.length == 4 && args[2].equalsIgnoreCase("add");
		if (player == null || !add && !args[2].equalsIgnoreCase("remove")) {
			sender.sendMessage("Usage: pex user <online player> add|remove <permission>");
			return false;
		}
		player.setPermission(args[3], add);
		sender.sendMessage("Permission \"" + args[3] + "\" " + (add ? "added to " : "removed from ") + player.getName() + "!");
		return true;
	}
}
