/*
 * Runs another registered command under a second name, passing the sender, arguments and player
 * flag straight through.
 */
package com.ixvolix.sysomander.sysomand;

import org.bukkit.command.CommandSender;

public class Alias implements Sysomand {
	
	Sysomander sys;
	String name;
	String originalCommand;
	
	public Alias(Sysomander sys, String name, String originalCommand) {
		this.sys = sys;
		this.name = name;
		this.originalCommand = originalCommand;
	}

	@Override
	public String getName() {
		return name;
	}	

	@Override
	public void execute(CommandSender sender, String[] args, boolean isSentByPlayer) {
		// The lookup runs on every call and takes the first command whose name matches, ignoring
		// case.
		sys.getCommandFromName(originalCommand).execute(sender, args, isSentByPlayer);
	}
	
}
