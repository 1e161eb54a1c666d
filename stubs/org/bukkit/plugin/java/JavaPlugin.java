// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * Resources are read from the class path, as a server reads them from the plug-in's jar.
 */
public abstract class JavaPlugin implements Plugin {

    private Map<?, ?> description = Map.of();
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Called by the host before onEnable, as a server's plug-in loader does, with the parsed
     * plugin.yml.
     */
    public final void init(Map<?, ?> description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
    }

    @Override
    public String getName() {
        return String.valueOf(description.get("name"));
    }

    public Logger getLogger() {
        return Logger.getLogger(getName());
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public InputStream getResource(String path) {
        return getClass().getClassLoader().getResourceAsStream(path);
    }

    /**
     * Copies the resource into the data folder; an existing file is kept unless replace is true.
     */
    public void saveResource(String path, boolean replace) {
        File out = new File(dataFolder, path);
        if (out.exists() && !replace) return;
        try (InputStream in = getResource(path)) {
            if (in == null) throw new IllegalArgumentException("No resource " + path + " in " + getName());
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Null for a command that plugin.yml does not declare.
     */
    public PluginCommand getCommand(String name) {
        if (!(description.get("commands") instanceof Map<?, ?> declared) || !declared.containsKey(name)) return null;
        return commands.computeIfAbsent(name, k -> new PluginCommand());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
