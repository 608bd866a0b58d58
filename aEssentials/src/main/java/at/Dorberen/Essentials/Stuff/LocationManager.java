/*
 * Stores and loads named locations in the plugin's location file. Each location is saved under a
 * path of the form plugin name, dot, location name, with sub-keys w, x, y, z, yaw and pitch. For
 * example, "spawn" for a plugin named N is stored under N.spawn.x and so on. Every call reloads
 * the file from disk, and each setter saves it back at once, so there is no cached state between
 * calls.
 */
package at.Dorberen.Essentials.Stuff;

import at.Dorberen.Essentials.Application.ESSENTIALS;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LocationManager {

	/**
	 * Writes explicit coordinates. The world is stored by name only and resolved again when the
	 * location is read.
	 */
	public static void setLocation(String locname, World w, double x, double y,
			double z, float yaw, float pitch) {

		// Because the whole file is loaded before the set and then saved, other stored locations
		// are kept. A location with the same name is overwritten key by key.
		FileConfiguration cfg = YamlConfiguration
				.loadConfiguration(ESSENTIALS.getInstance().location);
		cfg.set(
				ESSENTIALS.getInstance().getDescription().getName() + "."
						+ locname + ".w", w.getName());
		cfg.set(
				ESSENTIALS.getInstance().getDescription().getName() + "."
						+ locname + ".x", x);
		cfg.set(
				ESSENTIALS.getInstance().getDescription().getName() + "."
						+ locname + ".y", y);
		cfg.set(
				ESSENTIALS.getInstance().getDescription().getName() + "."
						+ locname + ".z", z);
		cfg.set(
				ESSENTIALS.getInstance().getDescription().getName() + "."
						+ locname + ".yaw", yaw);
		cfg.set(
				ESSENTIALS.getInstance().getDescription().getName() + "."
						+ locname + ".pitch", pitch);
		try {
			cfg.save(ESSENTIALS.getInstance().location);
		} catch (IOException e) {
			// A failed save is only printed, so the caller is not told that the location was not
			// stored.
			e.printStackTrace();
		}

	}

	/**
	 * Same layout as the coordinate overload, but it takes the world, position and rotation from
	 * the player's current location.
	 */
	public static void setLocation(String locname, Player p) {

		FileConfiguration cfg = YamlConfiguration
				.loadConfiguration(ESSENTIALS.getInstance().location);
		cfg.set(
				ESSENTIALS.getInstance().getDescription().getName() + "."
						+ locname + ".w", p.getWorld().getName());
		cfg.set(
				ESSENTIALS.getInstance().getDescription().getName() + "."
						+ locname + ".x", p.getLocation().getX());
		cfg.set(
				ESSENTIALS.getInstance().getDescription().getName() + "."
						+ locname + ".y", p.getLocation().getY());
		cfg.set(
				ESSENTIALS.getInstance().getDescription().getName() + "."
						+ locname + ".z", p.getLocation().getZ());
		cfg.set(
				ESSENTIALS.getInstance().getDescription().getName() + "."
						+ locname + ".yaw", p.getLocation().getYaw());
		cfg.set(
				ESSENTIALS.getInstance().getDescription().getName() + "."
						+ locname + ".pitch", p.getLocation().getPitch());
		try {
			cfg.save(ESSENTIALS.getInstance().location);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The world is looked up by its stored name, and x, y and z fall back to 0 when missing. Yaw
	 * and pitch are read as strings and parsed with Float.valueOf, which throws when the entry is
	 * absent. Check isLocation first.
	 */
	public static Location getLocation(String locname) {

		FileConfiguration cfg = YamlConfiguration
				.loadConfiguration(ESSENTIALS.getInstance().location);
		return new Location(Bukkit.getWorld(cfg.getString(ESSENTIALS
				.getInstance().getDescription().getName()
				+ "."
				+ locname
				+ ".w")), cfg.getDouble(ESSENTIALS.getInstance()
				.getDescription().getName()
				+ "."
				+ locname
				+ ".x"), cfg.getDouble(ESSENTIALS.getInstance()
				.getDescription().getName()
				+ "."
				+ locname
				+ ".y"),
				cfg.getDouble(ESSENTIALS.getInstance().getDescription()
						.getName()
						+ "."
						+ locname
						+ ".z"),
				Float.valueOf(cfg.getString(ESSENTIALS.getInstance()
						.getDescription().getName()
						+ "."
						+ locname
						+ ".yaw")),
				Float.valueOf(cfg.getString(ESSENTIALS.getInstance()
						.getDescription().getName()
						+ "."
						+ locname
						+ ".pitch")));

	}

	/**
	 * Existence is decided by the x key alone, so an entry that has x but lacks other keys still
	 * counts as present.
	 */
	public static boolean isLocation(String locname) {

		FileConfiguration cfg = YamlConfiguration
				.loadConfiguration(ESSENTIALS.getInstance().location);

		return cfg.contains(ESSENTIALS.getInstance().getDescription().getName()
				+ "." + locname + ".x");

	}

}
