// A stand-in for the server's console, which runs the lines of standard input as commands (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Console implements CommandSender {

	private final String name;

	Console(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	@Override
	public boolean isOp() {
		// Any non-player sender is an operator and any player made here never is, whereas a Bukkit
		// player's op status follows the server's operator list.
		return !(this instanceof Player);
	}

	@Override
	public boolean hasPermission(String permission) {
		return isOp();
	}

	static class OnlinePlayer extends Console implements Player {
		OnlinePlayer(String name) {
			super(name);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.loadPlugins(Arrays.stream(args).map(File::new).toArray(File[]::new));
		server.enablePlugins();
		CommandSender console = new Console("Console");
		Map<String, Player> players = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] named = line.split(": ", 2);
			line = named[named.length - 1];
			CommandSender sender = named.length == 1 ? console : players.computeIfAbsent(named[0], name -> {
				Player player = new OnlinePlayer(name);
				server.getOnlinePlayers().add(player);
				return player;
			});
			List<String> completions = line.endsWith("\t") ? server.tabComplete(sender, line.substring(0, line.length() - 1)) : null;
			if (completions != null) {
				System.out.println(String.join(" ", completions));
			} else if (line.endsWith("\t") || !server.dispatchCommand(sender, line)) {
				System.out.println("Unknown command: " + line.strip());
			}
		}
	}
}
