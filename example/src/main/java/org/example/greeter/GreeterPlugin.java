/*
 * Registers two commands with a Sysomander when the plug-in is enabled, and passes each command
 * the server routes to this plug-in on to it by name with its arguments. shout echoes its
 * arguments in upper case, and greet greets its first argument or else the sender.
 */
package org.example.greeter;

import com.ixvolix.sysomander.sysomand.Sysomand;
import com.ixvolix.sysomander.sysomand.SysomandPermission;
import com.ixvolix.sysomander.sysomand.Sysomander;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class GreeterPlugin extends JavaPlugin {
	
	/**
	 * Null until onEnable runs, so onCommand depends on the plug-in being enabled first.
	 */
	private Sysomander sys;
	
	@Override
	public void onEnable() {
		sys = new Sysomander(this);
		// For operators only.
		sys.addSysomandToServer(new Sysomand() {
			
			@Override
			public String getName() {
				return "shout";
			}
			
			@Override
			public SysomandPermission getPermission() {
				return SysomandPermission.OPERATOR;
			}
			
			@Override
			public void execute(CommandSender sender, String[] args, boolean isSentByPlayer) {
				sender.sendMessage(String.join(" ", args).toUpperCase());
			}
		});
		// For anyone; tab completion keeps the default, the online players' names.
		sys.addSysomandToServer(new Sysomand() {
			
			@Override
			public String getName() {
				return "greet";
			}
			
			@Override
			public void execute(CommandSender sender, String[] args, boolean isSentByPlayer) {
				// Words after the first are ignored: greet world there answers "Hello, world!".
				sender.sendMessage("Hello, " + (args.length > 0 ? args[0] : sender.getName()) + "!");
			}
		});
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return sys.runCommandSystem(sender, command.getName(), args);
	}

}
