// A stand-in for the Bukkit API.
package org.bukkit.command;

public class Command {

	String name;

	public String getName() {
		return name;
	}
}
