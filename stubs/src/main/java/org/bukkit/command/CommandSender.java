// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.command;

import net.md_5.bungee.api.chat.BaseComponent;

public interface CommandSender {
	void sendMessage(String message);
	void sendMessage(String[] messages);
	String getName();
	boolean hasPermission(String name);
	boolean isOp();
	void setOp(boolean value);
	Spigot spigot();

	class Spigot {
		public void sendMessage(BaseComponent... components) {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
