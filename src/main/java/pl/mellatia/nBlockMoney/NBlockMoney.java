/*
 * Starts the block-money plugin. On enable it sets up the shared NUtils holder and takes its
 * trigger, config and economy managers. It then loads config.yml and passes these, with one
 * in-memory UserManager, to the two listeners, which register their own callbacks. On disable it
 * unregisters all of this plugin's Bukkit handlers and shuts NUtils down, so a later enable can
 * call init again without it throwing.
 */
package pl.mellatia.nBlockMoney;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

import pl.mellatia.nBlockMoney.listener.BlockBreakListener;
import pl.mellatia.nBlockMoney.listener.JoinListener;
import pl.mellatia.nBlockMoney.user.UserManager;
import pl.mellatia.nUtils.NUtils;
import pl.mellatia.nUtils.config.ConfigManager;
import pl.mellatia.nUtils.economy.EconomyManager;
import pl.mellatia.nUtils.trigger.manager.TriggerManager;

@SuppressWarnings({"ClassCanBeRecord", "FieldCanBeLocal"})
public final class NBlockMoney extends JavaPlugin {

    private static NBlockMoney instance;

    @Override
    public void onEnable() {
        instance = this;

        // This must run before getInstance, which throws when nothing is initialised. It also
        // throws if it is called a second time without a shutdown in between.
        NUtils.init(this);
        
        NUtils utils = NUtils.getInstance();
        TriggerManager triggerManager = utils.getTriggerManager();
        ConfigManager configManager = utils.getConfigManager();
        EconomyManager economyManager = utils.getEconomyManager();

        UserManager userManager = new UserManager();

        // The config is loaded before any listener is built, because each listener keeps this
        // FileConfiguration reference and reads it on every event.
        configManager.start("config.yml");
        FileConfiguration config = configManager.getConfig("config.yml");

        // The listeners are not stored here: the method references they register with
        // triggerManager hold them. Both get the same userManager, so a User added on join is the
        // one the break handler later reads.
        new BlockBreakListener(triggerManager, config, economyManager, userManager);
        new JoinListener(triggerManager, config, userManager);
    }

    @Override
    public void onDisable() {
        HandlerList.unregisterAll(this);
        NUtils.shutdown();
    }
}
