/*
 * Checks NUtils's lifecycle: init runs once per start, getInstance fails after shutdown, and init
 * works again afterwards. It also checks that TriggerManager runs each handler only for its own
 * TriggerType's event until the handlers are unregistered.
 */
package pl.mellatia.nUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.jupiter.api.Test;

import pl.mellatia.nUtils.trigger.manager.TriggerManager;
import pl.mellatia.nUtils.trigger.types.TriggerType;

class NUtilsTest extends PluginTest {

    private final List<String> seen = new ArrayList<>();

    @Test
    void initRunsOnceUntilShutdownWhichUnregistersTheTriggers() {
        NUtils utils = NUtils.getInstance();
        assertSame(host.getPlugin(), utils.getPlugin());
        // A second init while an instance exists throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> NUtils.init(host.getPlugin()));
        utils.getTriggerManager().register(TriggerType.PLAYER_JOIN, (PlayerJoinEvent e) -> seen.add(e.getPlayer().getName()));

        NUtils.shutdown();
        assertThrows(IllegalStateException.class, NUtils::getInstance);
        host.handle("join Steve");
        assertEquals(List.of(), seen);

        // init returns the new instance, and PluginTest's @AfterEach shuts it down again.
        assertSame(host.getPlugin(), NUtils.init(host.getPlugin()).getPlugin());
    }

    @Test
    void triggersRunOnTheirOwnEventUntilUnregistered() {
        TriggerManager triggers = NUtils.getInstance().getTriggerManager();
        triggers.register(TriggerType.BLOCK_BREAK, (BlockBreakEvent e) -> seen.add("break " + e.getBlock().getType()));
        triggers.register(TriggerType.PLAYER_JOIN, (PlayerJoinEvent e) -> seen.add("join " + e.getPlayer().getName()));
        triggers.register(TriggerType.PLAYER_QUIT, (PlayerQuitEvent e) -> seen.add("quit " + e.getPlayer().getName()));

        host.handle("join Steve");
        host.handle("break Steve STONE");
        host.handle("quit Steve");
        // Each handler ran once, only for its own event, in the order the events were fired.
        assertEquals(List.of("join Steve", "break STONE", "quit Steve"), seen);

        // After unregisterAll, Alex's join adds nothing, so the count stays at 3.
        triggers.unregisterAll();
        host.handle("join Alex");
        assertEquals(3, seen.size());
    }
}
