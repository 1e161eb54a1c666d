/*
 * Keeps, per player UUID, a map from string ids to the boss bars currently shown, so a bar can
 * later be replaced, restyled or hidden by its id. show builds a full-progress bar and swaps it
 * in, hiding any earlier bar under the same id. remove and removeAll hide bars and drop their
 * entries. The update, progress, color and overlay methods change a stored bar in place and do
 * nothing when the id is not tracked.
 */
package pl.mellatia.nUtils.builder.message;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public class BossBarManager
{
    /**
     * Outer key is the player's UUID, inner key the caller's id; an inner map is dropped once
     * remove empties it, or all at once by removeAll.
     */
    private final Map<UUID, Map<String, BossBar>> activeBars = new ConcurrentHashMap<>();


    public void show( Player player, String id, Component text, BossBar.Color color, BossBar.Overlay overlay )
    {
        BossBar bar = BossBar.bossBar( text, 1f, color, overlay );
        // compute hides the previous bar under this id before replacing it, so showing twice with
        // one id leaves one visible bar, not two.
        activeBars.computeIfAbsent( player.getUniqueId(), k -> new ConcurrentHashMap<>() ).compute( id, ( k, old ) -> {
            if ( old != null )
                player.hideBossBar( old );
            return bar;
        } );
        player.showBossBar( bar );
    }

    public void remove( Player player, String id )
    {
        Map<String, BossBar> bars = activeBars.get( player.getUniqueId() );
        if ( bars == null )
            return;
        BossBar bar = bars.remove( id );
        if ( bar != null )
            player.hideBossBar( bar );
        // Dropping the emptied inner map keeps players with no bars out of activeBars.
        if ( bars.isEmpty() )
            activeBars.remove( player.getUniqueId() );
    }

    public void removeAll( Player player )
    {
        // The whole inner map is taken out first, so get finds nothing for this player while the
        // bars are being hidden.
        Map<String, BossBar> bars = activeBars.remove( player.getUniqueId() );
        if ( bars == null )
            return;
        bars.values().forEach( player::hideBossBar );
    }

    public void update( Player player, String id, Component text )
    {
        BossBar bar = get( player, id );
        if ( bar != null )
            bar.name( text );
    }

    public void progress( Player player, String id, float progress )
    {
        BossBar bar = get( player, id );
        if ( bar != null )
            bar.progress( Math.clamp( progress, 0f, 1f ) );
    }

    public void color( Player player, String id, BossBar.Color color )
    {
        BossBar bar = get( player, id );
        if ( bar != null )
            bar.color( color );
    }

    public void overlay( Player player, String id, BossBar.Overlay overlay )
    {
        BossBar bar = get( player, id );
        if ( bar != null )
            bar.overlay( overlay );
    }

    /**
     * Returns null when the player or the id has no bar; every caller treats null as a no-op.
     */
    private BossBar get( Player player, String id )
    {
        Map<String, BossBar> bars = activeBars.get( player.getUniqueId() );
        return bars == null ? null : bars.get( id );
    }
}
