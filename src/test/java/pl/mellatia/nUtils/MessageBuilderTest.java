/*
 * Checks that MessageBuilder sends '&' and hex-coloured text to a player as chat, action bar,
 * titles and a sound. It also checks that boss bars, kept by BossBarManager, are keyed per player
 * by an id string that later calls use to update, clamp and remove them. received(...) lists what
 * the player got on each channel, and legacy turns components back to '&' text for comparison.
 */
package pl.mellatia.nUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Duration;
import java.util.List;

import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pl.mellatia.nUtils.builder.message.BossBarManager;
import pl.mellatia.nUtils.builder.message.MessageBuilder;

class MessageBuilderTest extends PluginTest {

    private Player steve;

    @BeforeEach
    void joinSteve() {
        host.handle("join Steve");
        steve = host.online("Steve");
    }

    @Test
    void sendsColouredChatActionBarTitlesAndSound() {
        // times(1, 2, 3) are ticks of 50 ms, so the stay of 2 becomes 100 ms in the title check
        // below.
        new MessageBuilder("&aHi &#ff0000there").times(1, 2, 3)
                .chat(steve).actionbar(steve).title(steve, "&7sub").title(steve)
                .sound(steve, Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);

        // The round trip through legacy text shows the '&a' and '&#ff0000' colours survived.
        assertEquals("&aHi &#ff0000there", legacy(steve.<Component>received("chat").get(0)));
        // The action bar got the same component as chat.
        assertEquals(steve.received("chat"), steve.received("action bar"));
        List<Title> titles = steve.received("title");
        assertEquals("&7sub", legacy(titles.get(0).subtitle()));
        assertEquals(Duration.ofMillis(100), titles.get(0).times().stay());
        // The title sent without a subtitle carries an empty one.
        assertEquals(Component.empty(), titles.get(1).subtitle());
        assertEquals(List.of(Sound.ENTITY_PLAYER_LEVELUP), steve.received("sound"));
    }

    @Test
    void bossBarsAreReplacedByIdUpdatedClampedAndRemoved() {
        BossBarManager bars = NUtils.getInstance().getBossBarManager();
        MessageBuilder message = new MessageBuilder("&cBar");
        message.bossbar(steve, "a");
        // The same id "a" reuses the existing bar instead of adding a second one, taking the new
        // colour.
        message.bossbar(steve, "a", BossBar.Color.RED, BossBar.Overlay.NOTCHED_10);
        // The bar object is held so later calls can be seen to update this same instance.
        BossBar bar = steve.getBossBars().iterator().next();
        assertEquals(1, steve.getBossBars().size());
        assertEquals(BossBar.Color.RED, bar.color());

        MessageBuilder.updateBossbar(steve, "a", "&eNew");
        // Progress is clamped to 0..1, so 2 becomes 1 here and -1 becomes 0 below.
        bars.progress(steve, "a", 2f);
        assertEquals(1f, bar.progress());
        bars.progress(steve, "a", -1f);
        bars.color(steve, "a", BossBar.Color.BLUE);
        bars.overlay(steve, "a", BossBar.Overlay.PROGRESS);
        assertEquals("&eNew", legacy(bar.name()));
        assertEquals(0f, bar.progress());
        assertEquals(BossBar.Color.BLUE, bar.color());
        assertEquals(BossBar.Overlay.PROGRESS, bar.overlay());

        message.bossbar(steve, "b");
        // Removing "a" leaves bar "b", and removeAllBossbars then clears every bar of the player.
        MessageBuilder.removeBossbar(steve, "a");
        assertEquals(1, steve.getBossBars().size());
        MessageBuilder.removeAllBossbars(steve);
        assertEquals(0, steve.getBossBars().size());
    }
}
