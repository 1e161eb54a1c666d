/*
 * A process-wide holder for helper managers. It is created once per plugin with init and reached
 * through getInstance. The private constructor builds each manager, passing in the owning plugin
 * where one takes it. shutdown unregisters triggers and clears the instance, which is the only way
 * to allow init again. It also keeps default permission and player-only messages that
 * CommandBuilder falls back to when a command sets none.
 */
package pl.mellatia.nUtils;

import org.bukkit.plugin.java.JavaPlugin;

import pl.mellatia.nUtils.builder.command.CommandBuilder;
import pl.mellatia.nUtils.builder.message.BossBarManager;
import pl.mellatia.nUtils.config.ConfigManager;
import pl.mellatia.nUtils.database.manager.DatabaseManager;
import pl.mellatia.nUtils.economy.EconomyManager;
import pl.mellatia.nUtils.task.TaskHelper;
import pl.mellatia.nUtils.trigger.manager.TriggerManager;

public final class NUtils {

    /**
     * These are ANSI escape codes for console colour: a cyan prefix, red for errors, green for
     * success, and a reset afterwards.
     */
    private static final String PREFIX = "\u001B[36m[nUtils]\u001B[0m ";
    private static final String RED = "\u001B[31m";
    private static final String GREEN = "\u001B[32m";
    private static final String RESET = "\u001B[0m";

    /**
     * This is null before init and after shutdown, and getInstance throws in both states.
     */
    private static NUtils instance;

    private final JavaPlugin plugin;
    private final TriggerManager triggerManager;
    private final BossBarManager bossBarManager;
    private final ConfigManager configManager;
    private final TaskHelper taskHelper;
    private final DatabaseManager databaseManager;
    private final EconomyManager economyManager;

    private String defaultPermissionMessage;
    private String defaultPlayerOnlyMessage;

    private NUtils(JavaPlugin plugin) {
        this.plugin = plugin;
        this.triggerManager  = new TriggerManager(plugin);
        this.bossBarManager  = new BossBarManager();
        this.configManager   = new ConfigManager(plugin);
        this.taskHelper      = new TaskHelper(plugin);
        this.databaseManager = new DatabaseManager(plugin);
        this.economyManager  = new EconomyManager();
    }

    public static NUtils init(JavaPlugin plugin) {
        // A second init throws rather than replacing managers that may already hold registrations.
        if (instance != null)
            throw new IllegalStateException(PREFIX + RED + "❌ NUtils is already initialized!" + RESET);

        instance = new NUtils(plugin);
        plugin.getLogger().info(PREFIX + GREEN + "✔ Initialized successfully by " + plugin.getName() + RESET);
        return instance;
    }

    public static NUtils getInstance() {
        if (instance == null)
            throw new IllegalStateException(PREFIX + RED + "❌ NUtils has not been initialized!");
        return instance;
    }

    public static void shutdown() {
        if (instance == null) return;
        // The trigger manager is the only one given an explicit teardown call here.
        instance.triggerManager.unregisterAll();
        instance.plugin.getLogger().info(PREFIX + "Shut down.");
        // Clearing the instance lets init succeed again, for example when the plugin is
        // re-enabled.
        instance = null;
    }

    public JavaPlugin     getPlugin()          { return plugin; }

    public TriggerManager getTriggerManager()  { return triggerManager; }

    public BossBarManager getBossBarManager()  { return bossBarManager; }

    public ConfigManager  getConfigManager()   { return configManager; }

    public TaskHelper     getTaskHelper()      { return taskHelper; }

    public DatabaseManager getDatabaseManager() { return databaseManager; }

    public EconomyManager getEconomyManager()  { return economyManager; }

    /**
     * Delegates to the builder, which binds itself to the command of the same name in this
     * plugin's plugin.yml and throws if there is none.
     */
    public void registerCommand(CommandBuilder builder) {
        builder.register(plugin);
    }

    /**
     * These setters return this for chaining after init. A default left null means no message is
     * sent when a command sets none of its own.
     */
    public NUtils setDefaultPermissionMessage(String message) {
        this.defaultPermissionMessage = message;
        return this;
    }

    public NUtils setDefaultPlayerOnlyMessage(String message) {
        this.defaultPlayerOnlyMessage = message;
        return this;
    }

    public String getDefaultPermissionMessage() { return defaultPermissionMessage; }

    public String getDefaultPlayerOnlyMessage() { return defaultPlayerOnlyMessage; }
}
