// Stand-in for PlaceholderAPI, which no registry here serves: only %player_name% and
// %player_level% are filled; any other text is left as it is.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    private PlaceholderAPI() {
    }

    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName())
                .replace("%player_level%", String.valueOf(player.getLevel()));
    }
}
