package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * The stand-in server's console program. Started with plugin jars (and --no-economy for a server
 * without a Vault economy), it loads and enables them in the current folder, then reads lines from
 * standard input while the server ticks 20 times a second:
 * join NAME PERMISSION..., chat NAME TEXT-OR-/COMMAND, click NAME SLOT, close NAME, quit NAME,
 * stop, and any other line as a console command.
 */
public final class Console {

	private static final long TICK_NANOS = 50_000_000;

	private Console() {
	}

	public static void main(String[] args) throws InterruptedException {
		Server server = new Server(System.out, !Arrays.asList(args).contains("--no-economy"));
		for (String arg : args) {
			if (!arg.startsWith("--")) {
				server.loadPlugin(new File(arg));
			}
		}
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long nextTick = System.nanoTime() + TICK_NANOS;
		while (true) {
			String line = lines.poll(50, TimeUnit.MILLISECONDS);
			for (; System.nanoTime() - nextTick >= 0; nextTick += TICK_NANOS) {
				server.tick();
			}
			if (line != null && !line.isBlank()) {
				try {
					if (!run(server, line.trim())) {
						return;
					}
				} catch (RuntimeException e) {
					System.out.println("? " + e);
				}
			}
		}
	}

	/** Runs one console line; false after stop. */
	private static boolean run(Server server, String line) {
		String[] words = line.split(" +", 3);
		switch (words[0]) {
			case "join" -> server.join(words[1], words.length > 2 ? words[2].split(" +") : new String[0]);
			case "chat" -> server.chat(online(words[1]), words[2]);
			case "click" -> server.click(online(words[1]), Integer.parseInt(words[2]));
			case "close" -> online(words[1]).closeInventory();
			case "quit" -> server.quit(online(words[1]));
			case "stop" -> {
				server.stop();
				return false;
			}
			default -> server.dispatchCommand(server.getConsoleSender(), line.startsWith("/") ? line.substring(1) : line);
		}
		return true;
	}

	private static Player online(String name) {
		Player player = Bukkit.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}
}
