/*
 * Holds the plug-in passed to its constructor in a final field.
 */
package pl.mellatia.nUtils.task;

import org.bukkit.plugin.java.JavaPlugin;

public class TaskHelper {

    private final JavaPlugin plugin;

    public TaskHelper(JavaPlugin plugin) {
        this.plugin = plugin;
    }
}
