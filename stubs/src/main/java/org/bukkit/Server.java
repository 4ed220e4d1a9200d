// A stand-in for the Bukkit API: the server, which loads and enables plug-ins and runs their commands.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final List<Player> onlinePlayers = new ArrayList<>();

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	public void loadPlugins(File... files) throws Exception {
		URL[] urls = new URL[files.length];
		for (int i = 0; i < files.length; i++) {
			urls[i] = files[i].toURI().toURL();
		}
		// All listed plug-ins share one class loader, whereas Bukkit gives each plug-in its own.
		URLClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		for (URL url : urls) {
			URL base = url.getPath().endsWith("/") ? url : new URL("jar:" + url + "!/");
			PluginDescriptionFile description;
			try (InputStream in = new URL(base, "plugin.yml").openStream()) {
				description = new PluginDescriptionFile(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.init(this, description, new File(pluginsFolder, description.getName()), base);
			pluginManager.addPlugin(plugin);
		}
	}

	public void enablePlugins() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			enable(plugin);
		}
	}

	private void enable(Plugin plugin) {
		if (!plugin.isEnabled()) {
			// Only depend entries are enabled first; Bukkit also orders plug-ins by softdepend and
			// loadbefore.
			for (String name : plugin.getDescription().getDepend()) {
				enable(pluginManager.getPlugin(name));
			}
			((JavaPlugin) plugin).setEnabled(true);
		}
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		JavaPlugin plugin = getPlugin(words[0]);
		if (plugin == null) {
			return false;
		}
		plugin.onCommand(sender, plugin.getCommand(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	/**
	 * @return Null if no enabled plug-in declares the command
	 */
	public List<String> tabComplete(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ", -1);
		JavaPlugin plugin = getPlugin(words[0]);
		if (plugin == null) {
			return null;
		}
		PluginCommand command = plugin.getCommand(words[0]);
		TabCompleter completer = command.getTabCompleter();
		// Without a completer this gives an empty list, whereas Bukkit falls back to the names of
		// matching online players.
		return completer == null ? List.of() : completer.onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private JavaPlugin getPlugin(String label) {
		for (Plugin plugin : pluginManager.getPlugins()) {
			if (plugin.isEnabled() && ((JavaPlugin) plugin).getCommand(label) != null) {
				return (JavaPlugin) plugin;
			}
		}
		return null;
	}
}
