// Stand-in of the CraftBukkit 1.12 type for building and running aEssentials without a server.
package org.bukkit.craftbukkit.v1_12_R1.command;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

/** The console: has every permission; what it is sent is kept in getMessages() and shown as "console". */
public class CraftConsoleCommandSender implements ConsoleCommandSender {
	private final CraftServer server;
	private final List<String> messages = new ArrayList<String>();
	private final Spigot spigot = new Spigot() {
		@Override
		public void sendMessage(BaseComponent... components) {
			CraftConsoleCommandSender.this.sendMessage(BaseComponent.toPlainText(components));
		}
	};

	public CraftConsoleCommandSender(CraftServer server) {
		this.server = server;
	}

	public void sendMessage(String message) {
		messages.add(message);
		server.show("console", message);
	}

	public void sendMessage(String[] lines) {
		for (String line : lines) sendMessage(line);
	}

	public String getName() { return "CONSOLE"; }
	public Server getServer() { return server; }
	/**
	 * Always true here; CraftBukkit's console is op, so permissions defaulting to false stay
	 * denied.
	 */
	public boolean hasPermission(String name) { return true; }
	public boolean isOp() { return true; }
	public Spigot spigot() { return spigot; }

	public void setOp(boolean value) {
		throw new UnsupportedOperationException("Cannot change operator status of server console");
	}

	/** Driver: everything the console was sent, oldest first. */
	public List<String> getMessages() {
		return messages;
	}
}
