/*
 * Wraps a test on a command sender that decides whether a command may run. Sysomand.ExecuteCommand
 * applies check and runs the command only when the test yields true.
 */
package com.ixvolix.sysomander.sysomand;

import java.util.function.Function;

import org.bukkit.command.CommandSender;

public class SysomandPermission {
	
	/**
	 * OPERATOR passes only server operators, while ANYONE passes every sender.
	 */
	public static final SysomandPermission OPERATOR = new SysomandPermission(new Function<CommandSender, Boolean>() {

		@Override
		public Boolean apply(CommandSender t) {
			return t.isOp();
		}
		
	});
	
	public static final SysomandPermission ANYONE = new SysomandPermission(new Function<CommandSender, Boolean>() {

		@Override
		public Boolean apply(CommandSender t) {
			return true;
		}
		
	} );
	
	Function<CommandSender, Boolean> check;
	
	public SysomandPermission(Function<CommandSender, Boolean> check) {
		this.check=check;
	}
	
	/**
	 * The Bukkit permission node is tested against the sender each time the check is applied, not
	 * once at construction.
	 */
	public SysomandPermission(String permissionString) {
		
		check = new Function<CommandSender, Boolean>() {

			@Override
			public Boolean apply(CommandSender t) {
				return t.hasPermission(permissionString);
			}
			
		};
		
	}
	
	
	
}
