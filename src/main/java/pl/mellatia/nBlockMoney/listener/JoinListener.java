/*
 * Keeps the shared user storage in step with who is online. On join it creates a User whose
 * multiplier is found by resolving placeholder.value for the player and looking the result up
 * under placeholder.levels. On quit it removes that User. When placeholder.enabled is false no
 * User is created, so BlockBreakListener pays that player nothing.
 */
package pl.mellatia.nBlockMoney.listener;

import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import pl.mellatia.nBlockMoney.user.User;
import pl.mellatia.nBlockMoney.user.UserManager;
import pl.mellatia.nUtils.trigger.manager.TriggerManager;
import pl.mellatia.nUtils.trigger.types.TriggerType;

public class JoinListener {

    private final TriggerManager triggerManager;
    private final FileConfiguration config;
    private final UserManager userManager;

    public JoinListener(
            TriggerManager triggerManager,
            FileConfiguration config,
            UserManager userManager) {
        this.triggerManager = triggerManager;
        this.config = config;
        this.userManager = userManager;

        triggerManager.register(TriggerType.PLAYER_JOIN, this::onJoin);
        triggerManager.register(TriggerType.PLAYER_QUIT, this::onQuit);
    }

    private void onJoin(PlayerJoinEvent event) {
        if (!config.getBoolean("placeholder.enabled", false)) return;

        Player player = event.getPlayer();

        String rawString = config.getString("placeholder.value", "0");
        String parsedString = PlaceholderAPI.setPlaceholders(player, rawString);
        // Example: if the placeholder resolves to "vip", the key read is placeholder.levels.vip. A
        // missing key yields 0.0.
        double multiple = config.getDouble("placeholder.levels." + parsedString);

        // A fresh User starts with mineCount 0, so the 100-block refresh count restarts each
        // session.
        userManager.getStorage().add(player.getUniqueId(), new User(multiple));
    }

    private void onQuit(PlayerQuitEvent event) {
        UUID uniqueId = event.getPlayer().getUniqueId();
        User user = userManager.getStorage().get(uniqueId);
        // This skips removal when nothing was stored, as happens when the placeholder feature is
        // off.
        if (user == null) return;
        userManager.getStorage().remove(uniqueId);
    }
}
