// Stand-in of the CraftBukkit 1.12 server type: the whole server in memory, for building and running aEssentials without a server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.help.SimpleHelpMap;
import org.bukkit.craftbukkit.v1_12_R1.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.help.HelpTopic;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * The server in memory; plug-in data goes to plugins/<name> under the working directory. Making one
 * makes it Bukkit's server. Driver methods do what the real server does when players act:
 *   JavaPlugin loadPlugin(ClassLoader loader)  plugin.yml from the loader, main class made, its commands registered, onEnable (null if it could not load)
 *   void disablePlugins()                        onDisable of every plug-in; their tasks and listeners are dropped
 *   String join(String name), join(String name, String ip)  AsyncPlayerPreLoginEvent, then PlayerJoinEvent and its message; null when joined, else the refusal reason
 *   CraftPlayer player(String name)              the online player of that name, or null
 *   void quit(Player p)                          PlayerQuitEvent and its message; the player is gone
 *   boolean chat(Player p, String message)       AsyncPlayerChatEvent on a chat thread of its own, then String.format(format, displayName, message) to recipients and console; false if cancelled
 *   boolean command(CommandSender s, String line)  "/name args" (the '/' optional); for players PlayerCommandPreprocessEvent first; unknown -> "Unknown command..."; false if not run
 *   void tick(int n)                             n ticks: scheduled tasks, world time, burning players (1 damage each 20 ticks)
 *   boolean move(Player p, double x, double y, double z)  PlayerMoveEvent; true if moved
 *   boolean damage(Player p, DamageCause cause, double amount)  EntityDamageEvent; true if applied (health 0 -> die); creative/spectator take none
 *   void die(Player p)                           PlayerDeathEvent, death message to all, drops on the ground, then respawn at the world spawn
 *   void respawn(Player p)                       a dead player back at the world spawn (what Player.spigot().respawn() does)
 *   String[] sign(Player p, String... lines)     SignChangeEvent; the four lines written, or null if cancelled
 *   ItemStack drop(Player p)                     PlayerDropItemEvent for the whole main-hand stack; the stack now on the ground, or null
 *   String ping()                                ServerListPingEvent; the MOTD
 *   setOutput(BiConsumer<String, String>)        gets every line shown: ("Alice", text) or ("console", text); action bar, kick,
 *                                                opened inventory and tab list come as "[action bar] ...", "[kicked] ...", "[opened] ...", "[tab list] ..."
 *   List<Throwable> getErrors()                  exceptions from event handlers, tasks, commands and enabling (also printed to stderr)
 *   setMaxPlayers(int), setMotd(String)
 * Read back: CraftPlayer.getMessages()/getActionBars()/getKickReason()/openedInventory()/getTabHeader(),
 * getConsoleSender().getMessages(), CraftWorld.getDroppedItems().
 */
public class CraftServer implements Server {
	private final File pluginsFolder = new File("plugins");
	private final List<CraftWorld> worlds = new ArrayList<CraftWorld>();
	private final List<CraftPlayer> online = new ArrayList<CraftPlayer>();
	private final Map<String, CraftPlayer> known = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, String> addresses = new HashMap<String, String>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final List<Throwable> errors = new ArrayList<Throwable>();
	private final CraftConsoleCommandSender console = new CraftConsoleCommandSender(this);
	private final SimplePluginManager pluginManager = new SimplePluginManager(this, this::error);
	private final CraftScheduler scheduler = new CraftScheduler(this::error);
	private final SimpleHelpMap helpMap = new SimpleHelpMap();
	private BiConsumer<String, String> output = (who, line) -> { };
	private int maxPlayers = 20;
	private String motd = "A Minecraft Server";
	private final Thread mainThread = Thread.currentThread();

	public CraftServer() {
		for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
			worlds.add(new CraftWorld(name));
		}
		register("bukkit", new Command("plugins") {
			@Override
			public boolean execute(CommandSender sender, String label, String[] args) {
				StringBuilder names = new StringBuilder();
				for (Plugin p : pluginManager.getPlugins()) {
					names.append(names.length() > 0 ? ChatColor.WHITE + ", " : "").append(p.isEnabled() ? ChatColor.GREEN : ChatColor.RED).append(p.getName());
				}
				sender.sendMessage("Plugins (" + pluginManager.getPlugins().length + "): " + names);
				return true;
			}
		}.setAliases(Arrays.asList("pl")));
		Bukkit.setServer(this);
	}

	public String getServerName() { return "Unknown Server"; }
	public int getMaxPlayers() { return maxPlayers; }
	public void setMaxPlayers(int max) { maxPlayers = max; }
	public void setMotd(String motd) { this.motd = motd; }
	public List<CraftPlayer> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<CraftPlayer>(online)); }
	private boolean isPrimaryThread() { return Thread.currentThread() == mainThread; }

	/** Players seen since the start, then the other ones in world/playerdata, whose names are not known (null). */
	public OfflinePlayer[] getOfflinePlayers() {
		List<OfflinePlayer> all = new ArrayList<OfflinePlayer>(known.values());
		File[] data = new File("world/playerdata").listFiles();
		for (File f : data == null ? new File[0] : data) {
			UUID uuid = UUID.fromString(f.getName().replace(".dat", ""));
			boolean seen = false;
			for (CraftPlayer p : known.values()) seen |= p.getUniqueId().equals(uuid);
			if (!seen) all.add(new OfflinePlayer() {
				public String getName() { return null; }
				public UUID getUniqueId() { return uuid; }
				public boolean isOnline() { return false; }
				public boolean hasPlayedBefore() { return true; }
				public boolean isOp() { return false; }
				public void setOp(boolean value) { }
			});
		}
		return all.toArray(new OfflinePlayer[0]);
	}
	public CraftConsoleCommandSender getConsoleSender() { return console; }
	public SimplePluginManager getPluginManager() { return pluginManager; }
	public CraftScheduler getScheduler() { return scheduler; }
	public SimpleHelpMap getHelpMap() { return helpMap; }
	public List<Throwable> getErrors() { return errors; }
	public void setOutput(BiConsumer<String, String> output) { this.output = output; }

	/** Shows a line to someone ("console" or a player name) through the output hook. */
	public void show(String who, String line) {
		output.accept(who, line);
	}

	/** Prints and keeps an error, as the real server logs it. */
	public void error(String what, Throwable ex) {
		System.err.println("[stand-in] " + what);
		if (ex != null) {
			ex.printStackTrace();
			errors.add(ex);
		}
	}

	public Player getPlayerExact(String name) {
		if (name == null) throw new IllegalArgumentException("Name cannot be null");
		for (CraftPlayer p : online) {
			if (p.getName().equalsIgnoreCase(name)) return p;
		}
		return null;
	}

	/** As Bukkit: the exact name, else the online player whose name starts with it most closely. */
	public Player getPlayer(String name) {
		Player found = getPlayerExact(name);
		if (found != null) return found;
		String lower = name.toLowerCase(Locale.ENGLISH);
		int delta = Integer.MAX_VALUE;
		for (CraftPlayer p : online) {
			if (p.getName().toLowerCase(Locale.ENGLISH).startsWith(lower) && p.getName().length() - lower.length() < delta) {
				found = p;
				delta = p.getName().length() - lower.length();
			}
		}
		return found;
	}

	public CraftPlayer player(String name) {
		return (CraftPlayer) getPlayerExact(name);
	}

	public CraftWorld getWorld(String name) {
		for (CraftWorld w : worlds) {
			if (w.getName().equalsIgnoreCase(name)) return w;
		}
		return null;
	}

	/** To every online player and the console. */
	public int broadcastMessage(String message) {
		for (CraftPlayer p : getOnlinePlayers()) p.sendMessage(message);
		console.sendMessage(message);
		return online.size() + 1;
	}

	public PluginCommand getPluginCommand(String name) {
		Command c = commands.get(name.toLowerCase(Locale.ENGLISH));
		return c instanceof PluginCommand ? (PluginCommand) c : null;
	}

	/** Runs "name args" (no '/'); an exception from the command comes out of here, as in Bukkit. Main thread only. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		if (!isPrimaryThread()) throw new IllegalStateException("Command dispatched off the main thread: " + commandLine);
		String[] args = commandLine.split(" ");
		Command target = args.length == 0 ? null : commands.get(args[0].toLowerCase(Locale.ENGLISH));
		if (target == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		// Exceptions from execute pass through unwrapped; Bukkit's command map wraps them in
		// CommandException.
		target.execute(sender, args[0].toLowerCase(Locale.ENGLISH), Arrays.copyOfRange(args, 1, args.length));
		return true;
	}

	private void register(String prefix, Command c) {
		List<String> labels = new ArrayList<String>();
		labels.add(c.getName());
		labels.addAll(c.getAliases());
		for (String label : labels) {
			label = label.toLowerCase(Locale.ENGLISH);
			commands.put(prefix + ":" + label, c);
			if (!commands.containsKey(label)) {
				commands.put(label, c);
				helpMap.addTopic(new HelpTopic("/" + label, c.getDescription()));
			}
		}
	}

	public JavaPlugin loadPlugin(ClassLoader loader) {
		JavaPlugin plugin;
		try {
			plugin = JavaPluginLoader.loadPlugin(this, loader, pluginsFolder);
		} catch (Throwable ex) {
			error("Could not load plugin from " + loader, ex);
			return null;
		}
		String prefix = plugin.getName().toLowerCase(Locale.ENGLISH);
		for (Map.Entry<String, Map<String, Object>> e : plugin.getDescription().getCommands().entrySet()) {
			Map<String, Object> props = e.getValue();
			PluginCommand c = new PluginCommand(e.getKey(), plugin);
			if (props.get("description") != null) c.setDescription(props.get("description").toString());
			if (props.get("usage") != null) c.setUsage(props.get("usage").toString());
			if (props.get("permission") != null) c.setPermission(props.get("permission").toString());
			Object aliases = props.get("aliases");
			List<String> list = new ArrayList<String>();
			if (aliases instanceof List) {
				for (Object a : (List<?>) aliases) list.add(String.valueOf(a));
			} else if (aliases != null) {
				list.add(aliases.toString());
			}
			c.setAliases(list);
			register(prefix, c);
		}
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	public void disablePlugins() {
		Plugin[] plugins = pluginManager.getPlugins();
		for (int i = plugins.length - 1; i >= 0; i--) {
			pluginManager.disablePlugin(plugins[i]);
		}
	}

	public String join(String name) {
		String key = name.toLowerCase(Locale.ENGLISH);
		if (!addresses.containsKey(key)) addresses.put(key, "127.0.0." + (addresses.size() + 1));
		return join(name, addresses.get(key));
	}

	/** ip: a numeric address such as "127.0.0.5" (players from one address share it). */
	public String join(String name, String ip) {
		InetAddress address;
		try {
			address = InetAddress.getByAddress(ip, InetAddress.getByName(ip).getAddress());
		} catch (Exception ex) {
			throw new IllegalArgumentException("Not a numeric address: " + ip, ex);
		}
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		AsyncPlayerPreLoginEvent pre = new AsyncPlayerPreLoginEvent(name, address, uuid);
		pluginManager.callEvent(pre);
		if (pre.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) return pre.getKickMessage();
		CraftPlayer old = player(name);
		if (old != null) old.kickPlayer("You logged in from another location");
		// No PlayerLoginEvent is called, so plug-ins cannot let a player past a full server as
		// they can in CraftBukkit.
		if (online.size() >= maxPlayers) return "The server is full!";
		String key = name.toLowerCase(Locale.ENGLISH);
		CraftPlayer p = new CraftPlayer(this, name, uuid, new InetSocketAddress(address, 50000 + known.size()), known.get(key));
		known.put(key, p);
		online.add(p);
		try {
			playerData(uuid).getParentFile().mkdirs();
			playerData(uuid).createNewFile();
		} catch (java.io.IOException ex) {
			error("saving player data of " + name, ex);
		}
		PlayerJoinEvent e = new PlayerJoinEvent(p, ChatColor.YELLOW + name + " joined the game");
		pluginManager.callEvent(e);
		if (e.getJoinMessage() != null && !e.getJoinMessage().isEmpty()) broadcastMessage(e.getJoinMessage());
		return null;
	}

	/** Marks a player who has played on this server before, kept across starts as a real server does. */
	public File playerData(UUID uuid) {
		return new File("world/playerdata/" + uuid + ".dat");
	}

	public void quit(Player player) {
		CraftPlayer p = (CraftPlayer) player;
		if (!online.contains(p)) return;
		PlayerQuitEvent e = new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " left the game");
		pluginManager.callEvent(e);
		online.remove(p);
		p.disconnect();
		if (e.getQuitMessage() != null && !e.getQuitMessage().isEmpty()) broadcastMessage(e.getQuitMessage());
	}

	public boolean chat(Player p, String message) {
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(true, p, message, new LinkedHashSet<Player>(online));
		// The caller waits for the chat thread, so listeners are done on return; a real server
		// does not hold its main thread for chat.
		Thread chatThread = new Thread(() -> pluginManager.callEvent(e), "Chat Thread");
		chatThread.start();
		try {
			chatThread.join();
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		if (e.isCancelled()) return false;
		String line = String.format(e.getFormat(), p.getDisplayName(), e.getMessage());
		console.sendMessage(line);
		for (Player r : e.getRecipients()) r.sendMessage(line);
		return true;
	}

	public boolean command(CommandSender sender, String line) {
		if (line.startsWith("/")) line = line.substring(1);
		// Console commands get no ServerCommandEvent here, unlike CraftBukkit.
		if (sender instanceof Player) {
			PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent((Player) sender, "/" + line);
			pluginManager.callEvent(e);
			if (e.isCancelled()) return false;
			// Dispatches as the original sender; CraftBukkit dispatches as the event's player,
			// which a listener may have changed.
			line = e.getMessage().substring(1);
		}
		try {
			return dispatchCommand(sender, line);
		} catch (Throwable ex) {
			error("Command '/" + line + "' by " + sender.getName() + " failed", ex);
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			return false;
		}
	}

	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			scheduler.tick();
			for (CraftWorld w : worlds) w.tick();
			for (CraftPlayer p : getOnlinePlayers()) {
				if (p.getFireTicks() > 0) {
					if (p.getFireTicks() % 20 == 0) damage(p, DamageCause.FIRE_TICK, 1);
					p.setFireTicks(p.getFireTicks() - 1);
				}
			}
		}
	}

	public boolean move(Player p, double x, double y, double z) {
		Location to = p.getLocation();
		to.setX(x);
		to.setY(y);
		to.setZ(z);
		PlayerMoveEvent e = new PlayerMoveEvent(p, p.getLocation(), to);
		pluginManager.callEvent(e);
		if (e.isCancelled()) return false;
		((CraftPlayer) p).moveTo(e.getTo());
		return true;
	}

	public boolean damage(Player player, DamageCause cause, double amount) {
		CraftPlayer p = (CraftPlayer) player;
		boolean invulnerable = (p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR) && cause != DamageCause.VOID;
		if (p.isDead() || invulnerable) return false;
		EntityDamageEvent e = new EntityDamageEvent(p, cause, amount);
		pluginManager.callEvent(e);
		if (e.isCancelled()) return false;
		p.applyDamage(cause, e.getDamage());
		if (p.getHealth() <= 0) die(p);
		return true;
	}

	public void die(Player player) {
		CraftPlayer p = (CraftPlayer) player;
		if (p.isDead()) return;
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack i : p.getInventory().getContents()) {
			if (i != null) drops.add(i);
		}
		DamageCause c = p.getLastDamageCause();
		String how = c == DamageCause.FALL ? "fell from a high place" : c == DamageCause.DROWNING ? "drowned"
				: c == DamageCause.FIRE ? "went up in flames" : c == DamageCause.FIRE_TICK ? "burned to death"
				: c == DamageCause.LAVA ? "tried to swim in lava" : "died";
		p.setDead(true, null);
		PlayerDeathEvent e = new PlayerDeathEvent(p, drops, 0, p.getName() + " " + how);
		pluginManager.callEvent(e);
		if (e.getDeathMessage() != null && !e.getDeathMessage().isEmpty()) broadcastMessage(e.getDeathMessage());
		// Level is reset with the inventory here; CraftBukkit uses PlayerDeathEvent's keep-level
		// flag for it.
		if (!e.getKeepInventory()) {
			p.getInventory().clear();
			p.setLevel(0);
		}
		((CraftWorld) p.getWorld()).getDroppedItems().addAll(e.getDrops());
		// Respawn follows at once with no PlayerRespawnEvent; in CraftBukkit the player stays dead
		// until respawning, and that event is called then.
		respawn(p);
	}

	public void respawn(Player player) {
		CraftPlayer p = (CraftPlayer) player;
		if (p.isDead()) p.setDead(false, worlds.get(0).getSpawnLocation());
	}

	public String[] sign(Player p, String... lines) {
		String[] four = {"", "", "", ""};
		for (int i = 0; i < Math.min(4, lines.length); i++) four[i] = lines[i] == null ? "" : lines[i];
		SignChangeEvent e = new SignChangeEvent(p, four);
		pluginManager.callEvent(e);
		return e.isCancelled() ? null : e.getLines();
	}

	public ItemStack drop(Player p) {
		ItemStack hand = p.getInventory().getItemInMainHand();
		if (hand.getType() == Material.AIR) return null;
		PlayerDropItemEvent e = new PlayerDropItemEvent(p);
		pluginManager.callEvent(e);
		if (e.isCancelled()) return null;
		ItemStack item = hand.clone();
		p.getInventory().setItemInMainHand(null);
		((CraftWorld) p.getWorld()).getDroppedItems().add(item);
		return item;
	}

	public String ping() {
		ServerListPingEvent e = new ServerListPingEvent(InetAddress.getLoopbackAddress(), motd, online.size(), maxPlayers);
		pluginManager.callEvent(e);
		return e.getMotd();
	}
}
