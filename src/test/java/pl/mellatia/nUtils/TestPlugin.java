package pl.mellatia.nUtils;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plug-in that uses nUtils, loaded by the console host from test-plugin.yml.
 */
public class TestPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        NUtils.init(this);
    }

    @Override
    public void onDisable() {
        NUtils.shutdown();
    }
}
