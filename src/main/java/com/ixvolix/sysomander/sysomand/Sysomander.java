package com.ixvolix.sysomander.sysomand;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class to add commands to the server easier
 */
public class Sysomander {
	
	/**
	 * Order matters: lookups and runCommandSystem use the first command whose name matches.
	 */
	public List<Sysomand> commands = new ArrayList<>();
	JavaPlugin p;
	
	public Sysomander(JavaPlugin p) {
		this.p = p;
	}
	
	/**
	 * 
	 * @param name The name of the command
	 * @return The first command with that name
	 */
	public Sysomand getCommandFromName(String name) {
		// Throws IndexOutOfBoundsException when no command has this name.
		return getCommandsFromName(name).get(0);
	}
	
	/**
	 * 
	 * @param name The name of the command
	 * @return Returns a list of commands whose name matches, ignoring case
	 */
	public List<Sysomand> getCommandsFromName(String name) {
		List<Sysomand> list = new ArrayList<>();
		for (Sysomand c : commands) {
			if (c.getName().equalsIgnoreCase(name)) {
				list.add(c);
			}
		}
		return list;
	}
	
	/**
	 * 
	 * @param som The command to add to the server
	 */
	public void addSysomandToServer(Sysomand som) {
		// The command is listed even when the lookup below fails, so runCommandSystem can still
		// reach it.
		commands.add(som);
		// getCommand returns null when plugin.yml does not declare this name.
		if (p.getCommand(som.getName())==null) {
			Bukkit.getLogger().info("SYSOMAND failed to add tabcompletion to a command: /"+som.getName());
			return;
		}
		p.getCommand(som.getName()).setTabCompleter(new TabCompleter() {
			
			@Override
			public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
				return som.tabComplete(sender, args, (sender instanceof Player));
			}
		});
		Bukkit.getLogger().log(Level.INFO, "Sysomand: Spigot Command System >> Added a command named "+som.getName()+" to the server.");
	}
	
	/**
	 * 
	 * @param sender The command sender who ran the command
	 * @param label The name of the command RAN
	 * @param args The arguments of the command
	 * @return If a command with that name was found
	 */
	public boolean runCommandSystem(CommandSender sender, String label, String[] args) {
		// Names match case-insensitively, and only the first match runs; later duplicates never
		// run from here.
		for (Sysomand c : commands) {
			if (c.getName().equalsIgnoreCase(label)) {
				c.ExecuteCommand(sender, args, (sender instanceof Player));
				// Returns true even when the permission check blocked execution, so no usage text
				// is shown.
				return true;
			}
		}
		return false;
	}

}
