/*
 * Keeps each player's balance as an integer under the key ".cash" in a per-player YAML file named
 * after the player's UUID under plugins/aEssentials/players. Each method resolves the name to an
 * online player and loads the file fresh. The three writers then save it back, so no balance is
 * held in memory between calls.
 */
package at.Dorberen.aEssentials.Stuff;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PointManager
{
    /**
     * getInt yields 0 when the key is missing, so a player with no saved balance reads as 0.
     * Bukkit.getPlayer returns null for a name with no matching online player, and the getUniqueId
     * call then throws.
     */
    public static Integer getMoney(String name)
    {
        File file = new File("plugins//aEssentials//players//" + Bukkit.getPlayer(name).getUniqueId().toString() + ".yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        int coins = cfg.getInt(".cash");
        return coins;
    }
    /**
     * Adds amount to the stored balance, so a negative amount lowers it.
     */
    public static void addMoney(String name, int amount)
    {
        File file = new File("plugins//aEssentials//players//" + Bukkit.getPlayer(name).getUniqueId().toString() + ".yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        int coins = cfg.getInt(".cash");
        coins += amount;
        cfg.set(".cash", coins);
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Subtracts with no lower bound, so a balance of 5 minus 8 is stored as -3.
     */
    public static void removeMoney(String name, int amount)
    {
        File file = new File("plugins//aEssentials//players//" + Bukkit.getPlayer(name).getUniqueId().toString() + ".yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        int coins = cfg.getInt(".cash");
        coins -= amount;
        cfg.set(".cash", coins);
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaces the balance with amount whatever the earlier value was.
     */
    public static void setMoney(String name, int amount)
    {
        File file = new File("plugins//aEssentials//players//" + Bukkit.getPlayer(name).getUniqueId().toString() + ".yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        int coins = cfg.getInt(".cash");
        coins = amount;
        cfg.set(".cash", coins);
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
