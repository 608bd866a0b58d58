package at.Dorberen.Essentials;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestInstance.Lifecycle;

/**
 * Starts the plug-in in the stand-in server as the example host does (plugin.yml, onEnable), once a
 * test class; each test class runs in its own JVM with a fresh plugins/ folder.
 */
@TestInstance(Lifecycle.PER_CLASS)
public abstract class ServerTest {

	protected static CraftServer server;

	/**
	 * Non-static through the PER_CLASS lifecycle. It runs once per class, so all tests of a class
	 * share the server, the plugin and its files.
	 */
	@BeforeAll
	void start() throws IOException {
		for (String folder : new String[] {"plugins", "world"}) {
			if (Files.exists(Paths.get(folder))) {
				try (Stream<Path> files = Files.walk(Paths.get(folder))) {
					// Reverse order deletes files before the folders holding them, because a
					// folder is only deleted when empty.
					files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
				}
			}
		}
		Path plugins = Paths.get("plugins");
		Files.createDirectories(plugins.resolve("aEssentials"));
		String config = config();
		// Written before the plugin loads, so the plugin uses this file instead of writing its
		// default.
		if (config != null) {
			Files.write(plugins.resolve("aEssentials/config.yml"), config.getBytes("UTF-8"));
		}
		server = new CraftServer();
		// A null result would mean the plugin failed to load.
		assertNotNull(server.loadPlugin(ServerTest.class.getClassLoader()));
	}

	@AfterAll
	void stop() {
		server.disablePlugins();
		// Errors collected during the whole class fail it here, after all its tests have run.
		assertTrue(server.getErrors().isEmpty(), () -> "errors: " + server.getErrors());
	}

	/** Config written before the start; null keeps the default config. */
	String config() {
		return null;
	}

	protected static CraftPlayer join(String name) {
		// join returns null when the login is accepted and the refusal text otherwise.
		assertNull(server.join(name));
		return server.player(name);
	}

	/** A non-op player with these permissions, after the first-join task has run. */
	protected static CraftPlayer user(String name, String... perms) {
		CraftPlayer p = join(name);
		for (String perm : perms) {
			p.addPermission(perm);
		}
		server.tick(5);
		return p;
	}

	protected static CraftPlayer op(String name) {
		CraftPlayer p = join(name);
		p.setOp(true);
		return p;
	}

	/** Runs a command and returns the messages it sent to the sender, without colour codes. */
	protected static String run(CraftPlayer p, String line) {
		// Only messages added by this command are returned, not earlier ones.
		int before = p.getMessages().size();
		server.command(p, line);
		return text(p.getMessages().subList(before, p.getMessages().size()));
	}

	protected static String console(String line) {
		List<String> m = server.getConsoleSender().getMessages();
		int before = m.size();
		server.command(server.getConsoleSender(), line);
		return text(m.subList(before, m.size()));
	}

	/** The server holds 20 players at most: each test's players leave after it. */
	@AfterEach
	void quitAll() {
		server.getOnlinePlayers().forEach(server::quit);
	}

	protected static String text(List<String> messages) {
		return String.join("\n", messages).replaceAll("\u00a7.", "");
	}

	protected static String last(CraftPlayer p) {
		List<String> m = p.getMessages();
		// Returns "" when the player has received nothing.
		return m.isEmpty() ? "" : text(m.subList(m.size() - 1, m.size()));
	}
}
