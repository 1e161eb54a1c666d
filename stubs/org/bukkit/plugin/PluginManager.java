// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit.plugin;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {

    private final Set<String> enabled = new HashSet<>();

    /**
     * Marks a plug-in that the host stands in for as enabled, such as "Vault".
     */
    public void enablePlugin(String name) {
        enabled.add(name);
    }

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    public void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor, Plugin plugin) {
        HandlerList.register(event, listener, executor, plugin);
    }

    public void callEvent(Event event) {
        HandlerList.call(event);
    }
}
