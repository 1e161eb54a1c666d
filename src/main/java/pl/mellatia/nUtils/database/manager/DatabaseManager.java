/*
 * Holds the plug-in passed to its constructor in a final field.
 */
package pl.mellatia.nUtils.database.manager;

import org.bukkit.plugin.java.JavaPlugin;

public class DatabaseManager {

    private final JavaPlugin plugin;

    public DatabaseManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }
}
