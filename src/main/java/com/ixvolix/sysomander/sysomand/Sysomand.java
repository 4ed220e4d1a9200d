package com.ixvolix.sysomander.sysomand;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * An interface to create commands with ease using SysomanderAPI!
 */
public interface Sysomand {

	/**
	 * 
	 * @return The name of the command!
	 */
	String getName();
	
	/**
	 * Called when the command is executed
	 * @param sender The command sender who ran the command
	 * @param args The arguments of the command, note: args[0] is the first argument AFTER the command name
	 * @param isSentByPlayer If the sender is a player
	 */

	void execute(CommandSender sender, String[] args, boolean isSentByPlayer);
	
	/**
	 * 
	 * @param sender The command sender who ran the command
	 * @param args The arguments of the command, note: args[0] is the first argument AFTER the command name
	 * @param isSentByPlayer If the sender is a player
	 * @return Returns a List of Strings to be parsed by the tab completer, 
	 * by default, this returns a List of all players on the server, 
	 * but you can change this by overriding this method
	 */
	default List<String> tabComplete(CommandSender sender, String[] args, boolean isSentByPlayer){
		// Suggests every online player's name, ignoring sender and args.
		List<String> s = new ArrayList<>();
		for (Player p : Bukkit.getOnlinePlayers()) {
			s.add(p.getName());
		}
		return s;
	}

	/**
	 * 
	 * @return The permission required to run the command, 
	 * by default, it is {@code SysomandPermission.ANYONE}, 
	 * to change this, simply override this method
	 */
	default SysomandPermission getPermission() {
		// ANYONE lets every sender through.
		return SysomandPermission.ANYONE;
	}
	
	/**
	 * Runs the command if the sender passes the permission check
	 * @param sender The command sender
	 * @param args The arguments passed
	 * @param isPlayer If the sender is a player
	 */
	default void ExecuteCommand(CommandSender sender, String[] args, boolean isPlayer) {
		// A sender who fails the check gets no message; the call just returns.
		if (getPermission().check.apply(sender)) {
			execute(sender, args, isPlayer);
		}
	}
}
