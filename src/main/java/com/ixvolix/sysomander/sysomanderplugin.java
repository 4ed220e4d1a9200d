/*
 * Starts the plugin. On enable it makes sure a config exists, builds a Sysomander tied to this
 * plugin, and registers one admin command, "sysomander", with help, plugin-listing, config-reload
 * and shutdown subcommands. Bukkit hands this plugin's commands to onCommand, and the Sysomander
 * matches them by name, checks permission and runs them.
 */
package com.ixvolix.sysomander;

import com.ixvolix.sysomander.sysomand.Sysomand;
import com.ixvolix.sysomander.sysomand.SysomandPermission;
import com.ixvolix.sysomander.sysomand.Sysomander;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class sysomanderplugin extends JavaPlugin {
	
	private Sysomander sys;
	
	public void send(CommandSender p, String msg) {
		// Fills the config "messages" template and then turns & codes into colors, including any
		// codes inside msg. For example, "%Prefix% %Message%" with prefix "&a[S]" and msg "hi"
		// becomes "&a[S] hi".
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages").replace("%Prefix%", getConfig().getString("prefix")).replace("%Message%", msg)));
	}
	
	@Override
	public void onEnable() {
		// send reads "messages" and "prefix" from this config, so the config must exist before any
		// reply is sent.
		this.saveDefaultConfig();
		
		sys = new Sysomander(this);
		// If plugin.yml has no matching command entry, only the tab completion is skipped; the
		// command is still added to the list that onCommand searches.
		sys.addSysomandToServer(new Sysomand() {
			
			@Override
			public String getName() {
				return "sysomander";
			}
			
			@Override
			public SysomandPermission getPermission() {
				return new SysomandPermission("sysomanderapi.admin");
			}
			
			@Override
			public List<String> tabComplete(CommandSender sender, String[] args, boolean isSentByPlayer) {
				return Arrays.asList("help", "listPlugins", "reloadConfig", "disableSysomander");
			}
			
			@Override
			public void execute(CommandSender sender, String[] args, boolean isSentByPlayer) {
				// Help is shown for no arguments or for exactly "help"; any other input is matched
				// below by its first word only.
				if (args.length == 0 || (args.length == 1 && args[0].equalsIgnoreCase("help"))) {
					send(sender, "SysomanderAPI v"+getDescription().getVersion()+" by Acme Studios");
					send(sender, "Commands: help, listPlugins, reloadConfig, disableSysomander");
					send(sender, "");
				}
				else {
					String label = args[0];
					if (label.equalsIgnoreCase("listPlugins")) {
						List<Plugin> plugins = new ArrayList<>();
						for (Plugin plugin : getServer().getPluginManager().getPlugins()) {
							// Only hard dependencies named exactly "SysomanderAPI" count; soft
							// dependencies are not checked.
							if (plugin.getDescription().getDepend().contains("SysomanderAPI")) {
								plugins.add(plugin);
							}
						}
						send(sender, ChatColor.GREEN + "Plugins using SysomanderAPI [" + plugins.size() + " plugins] :");
						for (Plugin plugin : plugins) {
							send(sender, ChatColor.BLUE + " - " + ChatColor.AQUA + plugin.getDescription().getName() + ChatColor.GOLD + " v" + plugin.getDescription().getVersion());
						}
					}
					// Later send calls pick up the reloaded prefix and template.
					if (label.equalsIgnoreCase("reloadConfig")) {
						reloadConfig();
						send(sender, ChatColor.GREEN + "Config reloaded");
					}
					if (label.equalsIgnoreCase("disableSysomander")) {
						List<Plugin> plugins = new ArrayList<>();
						for (Plugin plugin : getServer().getPluginManager().getPlugins()) {
							if (plugin.getDescription().getDepend().contains("SysomanderAPI")) {
								plugins.add(plugin);
							}
						}
						send(sender, "&4WARNING: This will disable SysomanderAPI and all plugins using it!");
						send(sender, "&4WARNING: This command is NOT recommended for normal use!");
						send(sender, "&4WARNING: This can NOT be undone unless you restart the server!");
						// Dependents are disabled before this plugin, and this plugin's own notice
						// is sent while it is still enabled.
						for (Plugin plugin : plugins) {
							send(sender, "&4Disabled plugin: " + plugin.getDescription().getName());
							Bukkit.getPluginManager().disablePlugin(plugin);
						}
						send(sender, "&4Disabled plugin: SysomanderAPI");
						// A plain this here would refer to the anonymous command, not to the
						// plugin.
						Bukkit.getPluginManager().disablePlugin(sysomanderplugin.this);
					}
				}
			}
		});
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Matching on command.getName() lets plugin.yml aliases reach the registered command. When
		// nothing matches, the false result makes Bukkit show the usage text.
		return sys.runCommandSystem(sender, command.getName(), args);
	}

}
