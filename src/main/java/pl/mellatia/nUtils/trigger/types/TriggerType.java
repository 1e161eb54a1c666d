package pl.mellatia.nUtils.trigger.types;

import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * The server events a handler can be registered for, each tied to its event class.
 */
public enum TriggerType {

    BLOCK_BREAK(BlockBreakEvent.class),
    PLAYER_JOIN(PlayerJoinEvent.class),
    PLAYER_QUIT(PlayerQuitEvent.class);

    private final Class<? extends Event> eventClass;

    TriggerType(Class<? extends Event> eventClass) {
        this.eventClass = eventClass;
    }

    public Class<? extends Event> getEventClass() {
        return eventClass;
    }
}
