// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
	private final String name;
	private List<String> aliases = new ArrayList<String>();
	private String description = "";
	private String usageMessage;
	private String permission;

	protected Command(String name) {
		this.name = name;
		this.usageMessage = "/" + name;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	public String getName() { return name; }
	public List<String> getAliases() { return aliases; }
	public Command setAliases(List<String> aliases) { this.aliases = aliases; return this; }
	public String getDescription() { return description; }
	public Command setDescription(String description) { this.description = description; return this; }
	public String getUsage() { return usageMessage; }
	public Command setUsage(String usage) { this.usageMessage = usage; return this; }
	public String getPermission() { return permission; }
	public void setPermission(String permission) { this.permission = permission; }

	/** Like Bukkit: without the command's permission (one of ';'-separated ones) the sender is told so. */
	public boolean testPermission(CommandSender target) {
		if (permission == null || permission.isEmpty()) return true;
		for (String p : permission.split(";")) {
			if (target.hasPermission(p)) return true;
		}
		// No custom permission message here; Bukkit sends one when it is set.
		target.sendMessage("\u00a7cI'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
		return false;
	}

	@Override
	public String toString() {
		return getClass().getName() + "(" + name + ")";
	}
}
