/*
 * Supplies tab-completion candidates for one argument position of a CommandBuilder, and the
 * builder then filters them by the typed prefix. The constants read online player names and world
 * names from the sender's server on each call, while of returns a fixed list.
 */
package pl.mellatia.nUtils.builder.command;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.generator.WorldInfo;

@FunctionalInterface
public interface TabSuggestion {

    List<String> suggest(CommandContext ctx);

    static TabSuggestion of(String... values) {
        // The list is built once and the same instance is returned on every call. Arrays.asList is
        // backed by the varargs array.
        List<String> list = Arrays.asList(values);
        return ctx -> list;
    }

    /**
     * This is evaluated on each tab press, so it reflects the players online at that moment.
     */
    TabSuggestion ONLINE_PLAYERS = ctx ->
            ctx.sender().getServer().getOnlinePlayers()
                    .stream().map(Player::getName).toList();

    TabSuggestion WORLDS = ctx ->
            ctx.sender().getServer().getWorlds()
                    .stream().map(WorldInfo::getName).toList();
}
