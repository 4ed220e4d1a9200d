// A stand-in for the Bukkit API.
package org.bukkit.command;

public class PluginCommand extends Command {

	private TabCompleter tabCompleter;

	/**
	 * Bukkit's constructor is protected and also takes the owning plug-in.
	 */
	public PluginCommand(String name) {
		this.name = name;
	}

	public TabCompleter getTabCompleter() {
		return tabCompleter;
	}

	public void setTabCompleter(TabCompleter tabCompleter) {
		this.tabCompleter = tabCompleter;
	}
}
