// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender, OfflinePlayer {
	String getDisplayName();
	void setDisplayName(String name);
	InetSocketAddress getAddress();
	void kickPlayer(String message);
	PlayerInventory getInventory();
	Inventory getEnderChest();
	/**
	 * Bukkit's openInventory and openWorkbench return the opened InventoryView; these return
	 * nothing.
	 */
	void openInventory(Inventory inventory);
	void openWorkbench(Location location, boolean force);
	@Deprecated
	ItemStack getItemInHand();
	GameMode getGameMode();
	void setGameMode(GameMode mode);
	boolean getAllowFlight();
	void setAllowFlight(boolean flight);
	boolean isFlying();
	void setFlying(boolean value);
	double getHealth();
	void setHealth(double health);
	int getFoodLevel();
	void setFoodLevel(int value);
	int getLevel();
	void setLevel(int level);
	@Deprecated
	void hidePlayer(Player player);
	@Deprecated
	void showPlayer(Player player);
	boolean canSee(Player player);
	@Override
	Spigot spigot();

	class Spigot extends CommandSender.Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			throw new UnsupportedOperationException("Not supported yet.");
		}

		public void respawn() {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
