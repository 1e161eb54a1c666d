// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.EventExecutor;
import org.bukkit.plugin.Plugin;

/**
 * Every registered handler of the process, in registration order.
 */
public class HandlerList {

    private record Registration(Class<? extends Event> event, Listener listener, EventExecutor executor, Plugin plugin) {
    }

    private static final List<Registration> REGISTRATIONS = new CopyOnWriteArrayList<>();

    public static void register(Class<? extends Event> event, Listener listener, EventExecutor executor, Plugin plugin) {
        REGISTRATIONS.add(new Registration(event, listener, executor, plugin));
    }

    /**
     * Runs each handler registered for the event's class or one of its supertypes.
     */
    public static void call(Event event) {
        for (Registration registration : REGISTRATIONS)
            if (registration.event().isInstance(event)) registration.executor().execute(registration.listener(), event);
    }

    public static void unregisterAll(Plugin plugin) {
        REGISTRATIONS.removeIf(registration -> registration.plugin() == plugin);
    }

    public static void unregisterAll(Listener listener) {
        REGISTRATIONS.removeIf(registration -> registration.listener() == listener);
    }
}
