/*
 * Drives a stub server, built in a temporary folder with the API and the depend and softdepend
 * test plug-ins, as two recording senders: Op, an operator, and Alex, who is not. Each test calls
 * start first, and run sends one command line and returns only the replies to it.
 */
package com.ixvolix.sysomander.sysomand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SysomanderAPITest {
	
	/**
	 * Start of each API reply under the default config; the third help line is this text alone.
	 */
	static final String PREFIX = "§6[SysomanderAPI] §f";
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	Server server;
	Sender op = new Sender("Op"), alex = new Sender("Alex");
	
	/**
	 * Keeps every message in a list, makes only the name Op an operator, and grants a permission
	 * to Op or to whoever holds that exact node.
	 */
	static class Sender implements Player {
		String name, node;
		List<String> messages = new ArrayList<>();
		
		Sender(String name) {
			this.name = name;
		}
		
		public String getName() {
			return name;
		}
		
		public void sendMessage(String message) {
			messages.add(message);
		}
		
		public boolean isOp() {
			return name.equals("Op");
		}
		
		public boolean hasPermission(String permission) {
			return isOp() || permission.equals(node);
		}
	}
	
	/**
	 * The depend test plug-in is an instance of this class, which creates its Sysomander on
	 * construction and routes its commands through it.
	 */
	public static class Dependent extends JavaPlugin {
		Sysomander sys = new Sysomander(this);
		
		@Override
		public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
			return sys.runCommandSystem(sender, command.getName(), args);
		}
	}
	
	/**
	 * Reuses the same temporary folder, so a second call keeps the files the first one wrote.
	 */
	Path start() throws Exception {
		server = new Server(folder.getRoot());
		server.loadPlugins(new File("target/classes"), new File("target/test-classes/depend"), new File("target/test-classes/softdepend"));
		server.enablePlugins();
		return folder.getRoot().toPath().resolve("SysomanderAPI/config.yml");
	}
	
	/**
	 * Returns the sender's own list, so the next run on that sender clears it as well.
	 */
	List<String> run(Sender sender, String line) {
		sender.messages.clear();
		server.dispatchCommand(sender, line);
		return sender.messages;
	}
	
	@Test
	public void theConfigIsWrittenWhenMissingAndReadAgainOnReload() throws Exception {
		Path config = start();
		// The first start copies the bundled config.yml unchanged.
		assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(config));
		run(op, "sysomander help");
		// The rewrite does not show yet: the next help still carries the old prefix.
		Files.writeString(config, "{prefix: New, messages: '%Prefix% %Message%'}");
		assertEquals(PREFIX, run(op, "sysomander help").get(2));
		List<String> reloaded = List.of("New §aConfig reloaded");
		assertEquals(reloaded, run(op, "sysomander reloadConfig"));
		// A restart keeps the rewritten file, so the new prefix still shows.
		start();
		assertEquals(reloaded, run(op, "sysomander reloadConfig"));
	}
	
	@Test
	public void helpAndTabCompletion() throws Exception {
		start();
		List<String> help = List.of(PREFIX + "SysomanderAPI v1.0 by Acme Studios", PREFIX + "Commands: help, listPlugins, reloadConfig, disableSysomander", PREFIX);
		assertEquals(help, run(op, "SysomanderAPI:sysomander"));
		assertEquals(help, run(op, "sysomander help"));
		// Any extra word after help gets no reply at all.
		assertEquals(List.of(), run(op, "sysomander help x"));
		assertEquals(List.of("help", "listPlugins", "reloadConfig", "disableSysomander"), server.tabComplete(op, "sysomander "));
	}
	
	@Test
	public void listPluginsAndDisableSysomanderTakeOnlyHardDependents() throws Exception {
		start();
		assertEquals(List.of(PREFIX + "§aPlugins using SysomanderAPI [1 plugins] :", PREFIX + "§9 - §bdepend§6 v2"), run(op, "sysomander listPlugins"));
		// Afterwards dispatch finds no enabled plug-in declaring sysomander, so the API itself is
		// disabled too, while softdepend stays enabled.
		assertEquals(PREFIX + "§4Disabled plugin: depend", run(op, "sysomander disableSysomander").get(3));
		assertFalse(server.getPluginManager().getPlugin("depend").isEnabled());
		assertTrue(server.getPluginManager().getPlugin("softdepend").isEnabled());
		assertFalse(server.dispatchCommand(op, "sysomander help"));
	}
	
	@Test
	public void theApiAsADependentUsesIt() throws Exception {
		start();
		Sysomander sys = ((Dependent) server.getPluginManager().getPlugin("depend")).sys;
		sys.addSysomandToServer(new Alias(sys, "hi", "hello"));
		// Hello and hello differ only in case; the replies below show the first one added answers
		// to any spelling.
		for (String name : List.of("Hello", "hello", "undeclared")) {
			sys.addSysomandToServer(new Sysomand() {
				
				@Override
				public String getName() {
					return name;
				}
				
				@Override
				public void execute(CommandSender sender, String[] args, boolean isSentByPlayer) {
					sender.sendMessage(name);
				}
			});
		}
		assertEquals(List.of("Hello"), run(alex, "HELLO"));
		// Called directly rather than through run, so its reply stays in op.messages and appears
		// in the check below.
		assertTrue(sys.runCommandSystem(op, "undeclared", new String[0]));
		assertFalse(sys.runCommandSystem(op, "unknown", new String[0]));
		// The default completion offers online players, so Alex is added first.
		server.getOnlinePlayers().add(alex);
		assertEquals(List.of("Alex"), server.tabComplete(op, "hello "));
		sys.runCommandSystem(op, "hi", new String[0]);
		assertEquals(List.of("undeclared", "Hello"), op.messages);
		// An alias whose target is not registered throws when run.
		assertThrows(IndexOutOfBoundsException.class, () -> new Alias(sys, "hi", "unknown").execute(op, new String[0], false));
	}
	
	@Test
	public void permissionsLetOneSenderThroughAndStopAnother() throws Exception {
		start();
		assertEquals(List.of(), run(alex, "sysomander disableSysomander"));
		alex.node = "sysomanderapi.admin";
		// Holding sysomanderapi.admin alone is enough for the three help lines.
		assertEquals(3, run(alex, "sysomander").size());
		assertTrue(SysomandPermission.OPERATOR.check.apply(op));
		assertFalse(SysomandPermission.OPERATOR.check.apply(alex));
		SysomandPermission own = new SysomandPermission(sender -> sender.getName().equals("Alex"));
		assertTrue(own.check.apply(alex));
		assertFalse(own.check.apply(op));
	}
}
