/*
 * Stores and reads named positions in the YAML file held in Main's location field. Each name sits
 * under the key prefix "<plugin name>.<locname>." with entries w (world name), x, y, z, yaw and
 * pitch. Every method reloads the whole file from disk, so nothing is cached between calls and a
 * write is seen by the next read at once. Both setLocation overloads write the same six keys,
 * getLocation rebuilds a Bukkit Location from them, and isLocation reports whether a name has been
 * saved.
 */
package at.Dorberen.aEssentials.Stuff;

import at.Dorberen.aEssentials.Main;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LocationManager
{
    /**
     * Writes the given coordinates under locname, replacing any earlier entry with that name, then
     * saves the file. An IOException is only printed, so the caller is not told that the save
     * failed.
     */
    public static void setLocation(String locname, World world, double x, double y, double z, float yaw, float pitch)
    {
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getInstance().location);
        cfg.set(Main.getInstance().getDescription().getName() + "." + locname + ".w", world.getName());
        cfg.set(Main.getInstance().getDescription().getName() + "." + locname + ".x", x);
        cfg.set(Main.getInstance().getDescription().getName() + "." + locname + ".y", y);
        cfg.set(Main.getInstance().getDescription().getName() + "." + locname + ".z", z);
        cfg.set(Main.getInstance().getDescription().getName() + "." + locname + ".yaw", yaw);
        cfg.set(Main.getInstance().getDescription().getName() + "." + locname + ".pitch", pitch);
        try
        {
            cfg.save(Main.getInstance().location);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Same keys as the coordinate overload, but the world, position and facing come from the
     * player's current location.
     */
    public static void setLocation(String locname, Player player)
    {
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getInstance().location);
        cfg.set(Main.getInstance().getDescription().getName() + "." + locname + ".w", player.getWorld().getName());
        cfg.set(Main.getInstance().getDescription().getName() + "." + locname + ".x", player.getLocation().getX());
        cfg.set(Main.getInstance().getDescription().getName() + "." + locname + ".y", player.getLocation().getY());
        cfg.set(Main.getInstance().getDescription().getName() + "." + locname + ".z", player.getLocation().getZ());
        cfg.set(Main.getInstance().getDescription().getName() + "." + locname + ".yaw", player.getLocation().getYaw());
        cfg.set(Main.getInstance().getDescription().getName() + "." + locname + ".pitch", player.getLocation().getPitch());
        try
        {
            cfg.save(Main.getInstance().location);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Reads each key under the same prefix that setLocation wrote. Yaw and pitch are read as
     * strings and parsed with Float.valueOf, so for a name never saved getString returns null and
     * the parse throws; call isLocation first. Missing x, y or z entries read as 0.0.
     */
    public static Location getLocation(String locname)
    {
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getInstance().location);
        return new Location(Bukkit.getWorld(cfg.getString(Main.getInstance().getDescription().getName() + "." + locname + ".w")), cfg.getDouble(Main.getInstance().getDescription().getName() + "." + locname + ".x"), cfg.getDouble(Main.getInstance().getDescription().getName() + "." + locname + ".y"), cfg.getDouble(Main.getInstance().getDescription().getName() + "." + locname + ".z"), Float.valueOf(cfg.getString(Main.getInstance().getDescription().getName() + "." + locname + ".yaw")), Float.valueOf(cfg.getString(Main.getInstance().getDescription().getName() + "." + locname + ".pitch")));
    }
    /**
     * Only the x entry is tested, so a name counts as saved whenever x exists, even if other
     * entries are absent.
     */
    public static boolean isLocation(String locname)
    {
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getInstance().location);
        return cfg.contains(Main.getInstance().getDescription().getName() + "." + locname + ".x");
    }
}
