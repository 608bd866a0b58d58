// Stand-in of the CraftBukkit 1.12 type for building and running aEssentials without a server.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * One login of a player. A player who joins again gets a new CraftPlayer that takes over what the
 * server keeps (inventories, ender chest, place, game mode, health, food, level, op, permissions).
 * Read back in tests: getMessages(), getActionBars(), getKickReason(), openedInventory(),
 * getTabHeader()/getTabFooter(); addPermission/removePermission grant permissions.
 */
public class CraftPlayer implements Player {
	private final CraftServer server;
	private final String name;
	private final UUID uuid;
	private final InetSocketAddress address;
	private final EntityPlayer handle = new EntityPlayer(this);
	private final boolean playedBefore;
	private String displayName;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight, flying, op, online = true, dead;
	private double health = 20;
	private int food = 20, fireTicks, level;
	private Set<String> permissions = new HashSet<String>();
	private final Set<UUID> hidden = new HashSet<UUID>();
	private CraftInventoryPlayer inventory;
	private CraftInventory enderChest;
	private Inventory opened;
	private DamageCause lastDamage;
	private final List<String> messages = new ArrayList<String>();
	private final List<String> actionBars = new ArrayList<String>();
	private String kickReason, tabHeader, tabFooter;

	private final Spigot spigot = new Spigot() {
		@Override
		public void sendMessage(BaseComponent... components) {
			CraftPlayer.this.sendMessage(BaseComponent.toPlainText(components));
		}

		@Override
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			String text = BaseComponent.toPlainText(components);
			if (position != ChatMessageType.ACTION_BAR) {
				CraftPlayer.this.sendMessage(text);
			} else if (online) {
				actionBars.add(text);
				server.show(name, "[action bar] " + text);
			}
		}

		@Override
		public void respawn() {
			server.respawn(CraftPlayer.this);
		}
	};

	public CraftPlayer(CraftServer server, String name, UUID uuid, InetSocketAddress address, CraftPlayer previous) {
		this.server = server;
		this.name = name;
		this.displayName = name;
		this.uuid = uuid;
		this.address = address;
		this.playedBefore = previous != null || server.playerData(uuid).exists();
		if (previous == null) {
			location = server.getWorld("world").getSpawnLocation();
			inventory = new CraftInventoryPlayer(name);
			enderChest = new CraftInventory(InventoryType.ENDER_CHEST, 27, "Ender Chest", name);
		} else {
			location = previous.location;
			inventory = previous.inventory;
			enderChest = previous.enderChest;
			gameMode = previous.gameMode;
			allowFlight = previous.allowFlight;
			flying = previous.flying;
			op = previous.op;
			permissions = previous.permissions;
			health = previous.health;
			food = previous.food;
			level = previous.level;
		}
	}

	public String getName() { return name; }
	public UUID getUniqueId() { return uuid; }
	public InetSocketAddress getAddress() { return address; }
	public EntityPlayer getHandle() { return handle; }
	public boolean isOnline() { return online; }
	public boolean hasPlayedBefore() { return playedBefore; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { this.displayName = name == null ? this.name : name; }
	public boolean isDead() { return dead; }
	public boolean isOp() { return op; }
	public void setOp(boolean value) { op = value; }
	public Spigot spigot() { return spigot; }

	/** Op has every permission; others only those granted with addPermission (names ignore case). */
	public boolean hasPermission(String perm) {
		// Unlike CraftBukkit, op here grants every permission, and a permission never granted
		// never falls back to a registered default.
		return op || permissions.contains(perm.toLowerCase(Locale.ENGLISH));
	}

	/** Driver: grant a permission. */
	public void addPermission(String perm) {
		permissions.add(perm.toLowerCase(Locale.ENGLISH));
	}

	/** Driver: take a permission away. */
	public void removePermission(String perm) {
		permissions.remove(perm.toLowerCase(Locale.ENGLISH));
	}

	/** Messages reach the player only while online. */
	public void sendMessage(String message) {
		if (!online) return;
		messages.add(message);
		server.show(name, message);
	}

	public void sendMessage(String[] lines) {
		for (String line : lines) sendMessage(line);
	}

	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public boolean teleport(Entity destination) { return teleport(destination.getLocation()); }

	/**
	 * No PlayerTeleportEvent is fired here, unlike CraftBukkit, so no listener can cancel or
	 * change the move.
	 */
	public boolean teleport(Location to) {
		if (to == null || to.getWorld() == null) throw new IllegalArgumentException("location and its world cannot be null");
		if (dead) return false;
		location = to.clone();
		return true;
	}

	public void kickPlayer(String message) {
		if (!online) return;
		kickReason = message;
		server.show(name, "[kicked] " + message);
		server.quit(this);
	}

	public CraftInventoryPlayer getInventory() { return inventory; }
	public CraftInventory getEnderChest() { return enderChest; }
	@Deprecated
	public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }

	public void openInventory(Inventory inv) {
		opened = inv;
		server.show(name, "[opened] " + inv);
	}

	/**
	 * Location and force are ignored here; CraftBukkit, unless force is true, opens nothing when
	 * the block there is no workbench.
	 */
	public void openWorkbench(Location location, boolean force) {
		openInventory(new CraftInventory(InventoryType.WORKBENCH, 10, "Crafting", null));
	}

	/** Driver: the inventory the player has open (null when none). */
	public Inventory openedInventory() { return opened; }

	public GameMode getGameMode() { return gameMode; }

	/** Flight follows the game mode, as on a server: creative may fly, spectators fly. */
	public void setGameMode(GameMode mode) {
		if (mode == null) throw new IllegalArgumentException("Mode cannot be null");
		gameMode = mode;
		allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
		flying = mode == GameMode.SPECTATOR || (mode == GameMode.CREATIVE && flying);
	}

	public boolean getAllowFlight() { return allowFlight; }
	public boolean isFlying() { return flying; }

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		if (!flight) flying = false;
	}

	public void setFlying(boolean value) {
		if (value && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		flying = value;
	}

	public double getHealth() { return health; }

	/** 0 kills the player. */
	public void setHealth(double value) {
		// The upper bound is fixed at 20 here; CraftBukkit checks against the player's max health.
		if (value < 0 || value > 20) throw new IllegalArgumentException("Health must be between 0 and 20.0(" + value + ")");
		health = value;
		if (value == 0 && !dead) server.die(this);
	}

	public int getFoodLevel() { return food; }
	public void setFoodLevel(int value) { food = value; }
	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int ticks) { fireTicks = ticks; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	@Deprecated
	public void hidePlayer(Player player) { hidden.add(player.getUniqueId()); }
	@Deprecated
	public void showPlayer(Player player) { hidden.remove(player.getUniqueId()); }
	public boolean canSee(Player player) { return !hidden.contains(player.getUniqueId()); }

	/** Driver: chat lines received while online, oldest first. */
	public List<String> getMessages() { return messages; }
	/** Driver: action-bar texts received, oldest first. */
	public List<String> getActionBars() { return actionBars; }
	/** Driver: the reason given when the player was kicked, or null. */
	public String getKickReason() { return kickReason; }
	public String getTabHeader() { return tabHeader; }
	public String getTabFooter() { return tabFooter; }
	public DamageCause getLastDamageCause() { return lastDamage; }

	/** Called by the connection when the tab-list header/footer packet arrives. */
	public void showTabList(String header, String footer) {
		tabHeader = header;
		tabFooter = footer;
		server.show(name, "[tab list] " + header + " | " + footer);
	}

	/** Server side: the player has left. */
	public void disconnect() {
		online = false;
		opened = null;
	}

	/** Server side: a move that got through its event. */
	public void moveTo(Location to) {
		location = to.clone();
	}

	/** Server side: damage that got through its event. */
	public void applyDamage(DamageCause cause, double amount) {
		lastDamage = cause;
		health = Math.max(0, health - amount);
	}

	/** Server side: death, or (false) respawn with full health and food at the given place. */
	public void setDead(boolean dead, Location respawnAt) {
		this.dead = dead;
		if (dead) {
			health = 0;
			return;
		}
		health = 20;
		food = 20;
		fireTicks = 0;
		lastDamage = null;
		location = respawnAt.clone();
	}

	@Override
	public String toString() {
		return "CraftPlayer{name=" + name + "}";
	}
}
