// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owningPlugin;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owningPlugin = owner;
		this.executor = owner;
	}

	/** Runs the executor; false from it sends the usage lines, as Bukkit does. */
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		String full = owningPlugin.getDescription().getFullName();
		if (!owningPlugin.isEnabled()) {
			// Bukkit throws CommandException here and on executor failure; the stub does not.
			throw new IllegalStateException("Cannot execute command '" + commandLabel + "' in plugin " + full + " - plugin is disabled.");
		}
		if (!testPermission(sender)) return true;
		boolean success;
		try {
			success = executor.onCommand(sender, this, commandLabel, args);
		} catch (Throwable ex) {
			throw new RuntimeException("Unhandled exception executing command '" + commandLabel + "' in plugin " + full, ex);
		}
		if (!success && getUsage().length() > 0) {
			for (String line : getUsage().replace("<command>", commandLabel).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return success;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor == null ? owningPlugin : executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public Plugin getPlugin() {
		return owningPlugin;
	}
}
