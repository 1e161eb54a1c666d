/*
 * Pays a player for each broken block whose material name has a price under "blocks." in the
 * config. The payout is that price times the player's stored multiplier times a Fortune bonus. It
 * is deposited through the economy manager and shown on the action bar. It depends on the join
 * listener having put a User into the shared storage, so a player without one earns nothing.
 */
package pl.mellatia.nBlockMoney.listener;

import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

import pl.mellatia.nBlockMoney.user.User;
import pl.mellatia.nBlockMoney.user.UserManager;
import pl.mellatia.nUtils.builder.message.MessageBuilder;
import pl.mellatia.nUtils.economy.EconomyCost;
import pl.mellatia.nUtils.economy.EconomyManager;
import pl.mellatia.nUtils.trigger.manager.TriggerManager;
import pl.mellatia.nUtils.trigger.types.TriggerType;
import pl.mellatia.nUtils.util.ColorFixer;

public class BlockBreakListener {

    private final TriggerManager triggerManager;
    private final FileConfiguration config;
    private final EconomyManager economyManager;
    private final UserManager userManager;

    public BlockBreakListener(
            TriggerManager triggerManager,
            FileConfiguration config,
            EconomyManager economyManager,
            UserManager userManager) {
        this.triggerManager = triggerManager;
        this.config = config;
        this.economyManager = economyManager;
        this.userManager = userManager;

        triggerManager.register(TriggerType.BLOCK_BREAK, this::onBreakBlock);
    }

    private void onBreakBlock(BlockBreakEvent event) {
        String blockType = event.getBlock().getType().toString();
        // Uses the Material enum name, so breaking STONE looks up the key blocks.STONE.
        String path = "blocks." + blockType;

        if (!config.contains(path)) return;

        UUID uniqueId = event.getPlayer().getUniqueId();
        User user = userManager.getStorage().get(uniqueId);
        // There is no User when the join handler skipped the player, for example because
        // placeholder.enabled is false, so no payout happens.
        if (user == null) return;

        int count = user.incrementMineCount();

        // On every 100th counted block (100, 200, ...) the placeholder is read again and the
        // multiplier refreshed, so a change takes effect without rejoining. A parsed value with no
        // levels entry makes getDouble return 0, which zeroes later payouts.
        if (count % 100 == 0 && config.getBoolean("placeholder.enabled", false)) {
            String parsed = PlaceholderAPI.setPlaceholders(event.getPlayer(), config.getString("placeholder.value", "0"));
            user.setMultiple(config.getDouble("placeholder.levels." + parsed));
        }

        // Example: price 2.0, multiple 1.5 and Fortune III at the default 0.05 per level gives 2.0
        // × 1.5 × 1.15.
        double money = config.getDouble(path) * user.getMultiple() * calculateFortuneMultiplier(event.getPlayer());

        economyManager.deposit(event.getPlayer(), EconomyCost.vault(money));

        new MessageBuilder(ColorFixer.colors(
                config.getString("messages.action-bar").replace("[MONEY]", String.valueOf(money))
        )).actionbar(event.getPlayer());
    }

    private double calculateFortuneMultiplier(Player player) {
        ItemStack tool = player.getInventory().getItemInMainHand();
        // An item without meta carries no enchantments, so the neutral factor 1.0 is returned.
        if (tool == null || !tool.hasItemMeta()) return 1.0;

        int fortuneLevel = tool.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS);
        if (fortuneLevel <= 0) return 1.0;

        double fortunePerLevel = config.getDouble("settings.fortune-per-level", 0.05);
        // Example: level 3 at 0.05 gives 1.15. Math.max keeps the factor at 1.0 or above even if
        // fortune-per-level is set negative.
        double multiplier = 1.0 + (fortuneLevel * fortunePerLevel);
        return Math.max(multiplier, 1.0);
    }
}
