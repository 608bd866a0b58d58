// The example host: it plays the server's part (with the stand-in CraftServer) for one plug-in jar, driven by lines on standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;

/**
 * java -cp "stubs/target/bukkit-stand-in-1.0.jar:stubs/target/lib/*" org.bukkit.craftbukkit.ExampleHost plugin.jar
 * Plug-in data goes to plugins/<name> in the working directory. Lines (one a line, until end of input):
 *   join Alice · quit Alice · op Alice · perm Alice Essentials.cmd.heal · Alice /heal Bob (command) · Alice hello all (chat)
 *   console /broadcast hi · tick 1200 · move Alice 10 64 5 · damage Alice FALL 4 · sign Alice &aHi|line 2 · drop Alice
 *   die Alice · ping
 * Every line shown to someone is printed as "[Alice] text" or "[console] text" (colour codes kept).
 */
public class ExampleHost {
	private static PrintStream out;

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: ExampleHost <plugin.jar>");
			System.exit(2);
		}
		out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		CraftServer server = new CraftServer();
		server.setOutput((who, text) -> {
			for (String line : text.split("\n")) print("[" + who + "] " + line);
		});
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ExampleHost.class.getClassLoader());
		if (server.loadPlugin(loader) == null) System.exit(1);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			print("> " + line);
			try {
				run(server, line.split(" ", 2)[0], line.contains(" ") ? line.split(" ", 2)[1].trim() : "");
			} catch (RuntimeException ex) {
				print("! " + ex);
			}
		}
		server.disablePlugins();
		loader.close();
	}

	private static void print(String line) {
		out.println(line);
	}

	private static CraftPlayer player(CraftServer server, String name) {
		CraftPlayer p = server.player(name);
		if (p == null) throw new IllegalArgumentException("no player " + name + " online");
		return p;
	}

	private static void run(CraftServer server, String word, String rest) {
		String[] a = rest.split(" ");
		switch (word) {
		case "join":
			String refused = server.join(rest);
			if (refused != null) print("[" + rest + "] [login refused] " + refused);
			break;
		case "quit": server.quit(player(server, rest)); break;
		case "op": player(server, rest).setOp(true); break;
		case "perm": player(server, a[0]).addPermission(a[1]); break;
		case "console": server.command(server.getConsoleSender(), rest); break;
		case "tick": server.tick(Integer.parseInt(rest)); break;
		case "die": server.die(player(server, rest)); break;
		case "ping": print("[ping] MOTD: " + server.ping().replace("\n", "\n[ping]       ")); break;
		case "move":
			boolean moved = server.move(player(server, a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
			print("[" + a[0] + "] [" + (moved ? "moved to " + a[1] + " " + a[2] + " " + a[3] : "move cancelled") + "]");
			break;
		case "damage":
			CraftPlayer d = player(server, a[0]);
			boolean hurt = server.damage(d, DamageCause.valueOf(a[1].toUpperCase(Locale.ENGLISH)), Double.parseDouble(a[2]));
			print("[" + a[0] + "] [" + (hurt ? "damaged" : "no damage") + ", health " + d.getHealth() + "]");
			break;
		case "sign":
			String[] lines = server.sign(player(server, a[0]), rest.contains(" ") ? rest.split(" ", 2)[1].split("\\|") : new String[0]);
			print("[" + a[0] + "] [sign] " + (lines == null ? "cancelled" : String.join(" | ", lines)));
			break;
		case "drop":
			ItemStack item = server.drop(player(server, rest));
			print("[" + rest + "] [drop] " + (item == null ? "nothing dropped" : item));
			break;
		default:
			CraftPlayer p = player(server, word);
			if (rest.startsWith("/")) {
				server.command(p, rest);
			} else {
				server.chat(p, rest);
			}
		}
	}
}
