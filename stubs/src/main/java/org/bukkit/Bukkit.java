// A stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static Server server;

	static void setServer(Server server) {
		// Replaces earlier servers; Bukkit's own setServer throws instead.
		Bukkit.server = server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Logger getLogger() {
		return Logger.getLogger("Server");
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
