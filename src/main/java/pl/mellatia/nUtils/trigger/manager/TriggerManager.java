package pl.mellatia.nUtils.trigger.manager;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import pl.mellatia.nUtils.trigger.types.TriggerType;

/**
 * Registers handlers with the server's plugin manager under the plugin, with this manager as their
 * listener, so HandlerList.unregisterAll works for either.
 */
public class TriggerManager implements Listener {

    private final JavaPlugin plugin;

    public TriggerManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * The handler takes the event class of the type, e.g. BlockBreakEvent for BLOCK_BREAK.
     */
    @SuppressWarnings("unchecked")
    public <E extends Event> void register(TriggerType type, Consumer<E> handler) {
        Bukkit.getPluginManager().registerEvent(type.getEventClass(), this, EventPriority.NORMAL, (listener, event) -> {
            if (type.getEventClass().isInstance(event)) handler.accept((E) event);
        }, plugin);
    }

    public void unregisterAll() {
        HandlerList.unregisterAll(this);
    }
}
