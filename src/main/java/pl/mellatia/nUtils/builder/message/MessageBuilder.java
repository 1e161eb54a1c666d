/*
 * Holds one colour-processed text component and sends it to a player as chat, action bar, title or
 * boss bar, each method returning the builder so several outputs can be chained. Title timings are
 * kept in ticks and converted to durations only when a title is sent. Boss bar calls go through
 * the plugin's shared BossBarManager, and static helpers remove or retext bars by id without
 * needing a builder.
 */
package pl.mellatia.nUtils.builder.message;

import java.time.Duration;

import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

import pl.mellatia.nUtils.NUtils;
import pl.mellatia.nUtils.util.ColorFixer;

public class MessageBuilder
{
    private final Component text;
    /**
     * Default title timings in ticks: fade in 10, stay 70, fade out 20.
     */
    private int fadeIn  = 10;
    private int stay    = 70;
    private int fadeOut = 20;


    public MessageBuilder( String text )
    {
        this.text = ColorFixer.colors( text );
    }

    public MessageBuilder( Component component )
    {
        this.text = ColorFixer.colors( component );
    }

    /**
     * Affects only title calls made after it; the tick values are not checked.
     */
    public MessageBuilder times( int fadeInTicks, int stayTicks, int fadeOutTicks )
    {
        this.fadeIn  = fadeInTicks;
        this.stay    = stayTicks;
        this.fadeOut = fadeOutTicks;
        return this;
    }

    public MessageBuilder chat( Player player )
    {
        player.sendMessage( text );
        return this;
    }

    public MessageBuilder actionbar( Player player )
    {
        player.sendActionBar( text );
        return this;
    }

    public MessageBuilder title( Player player, String subtitle )
    {
        // A null or empty subtitle becomes an empty component, which is how title(player) shows
        // only the main text.
        Component subComp = ( subtitle != null && !subtitle.isEmpty() ) ? ColorFixer.colors( subtitle ) : Component.empty();
        // Each tick is taken as 50 ms, so the defaults 10/70/20 become 500, 3500 and 1000 ms; the
        // long literal keeps the multiplication in long arithmetic.
        Title.Times times = Title.Times.times(
                Duration.ofMillis( fadeIn * 50L ),
                Duration.ofMillis( stay * 50L ),
                Duration.ofMillis( fadeOut * 50L )
        );
        player.showTitle( Title.title( text, subComp, times ) );
        return this;
    }

    public MessageBuilder title( Player player )
    {
        return title( player, null );
    }

    public MessageBuilder sound( Player player, Sound sound, float volume, float pitch )
    {
        // Played to this player only, at their own location.
        player.playSound( player.getLocation(), sound, volume, pitch );
        return this;
    }

    public MessageBuilder bossbar( Player player, String id, BossBar.Color color, BossBar.Overlay overlay )
    {
        // The text becomes the bar's name; reusing an id replaces the bar shown earlier under it.
        NUtils.getInstance().getBossBarManager().show( player, id, text, color, overlay );
        return this;
    }

    public MessageBuilder bossbar( Player player, String id )
    {
        // Defaults to a purple bar with the plain progress overlay.
        return bossbar( player, id, BossBar.Color.PURPLE, BossBar.Overlay.PROGRESS );
    }

    public static void removeBossbar( Player player, String id )
    {
        NUtils.getInstance().getBossBarManager().remove( player, id );
    }

    public static void removeAllBossbars( Player player )
    {
        NUtils.getInstance().getBossBarManager().removeAll( player );
    }

    public static void updateBossbar( Player player, String id, String text )
    {
        // The string gets the same colour processing as the constructor; nothing happens if no bar
        // has that id.
        NUtils.getInstance().getBossBarManager().update( player, id, ColorFixer.colors( text ) );
    }

}
