// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values are read by dotted paths, such as "placeholder.levels.3", through nested maps.
 */
public abstract class FileConfiguration {

    protected Map<?, ?> root = new LinkedHashMap<>();

    public abstract void save(File file) throws IOException;

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    public double getDouble(String path) {
        return getDouble(path, 0);
    }

    public double getDouble(String path, double def) {
        return get(path) instanceof Number value ? value.doubleValue() : def;
    }

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map<?, ?> section)) return null;
            node = null;
            // Keys are compared as text, so a numeric key such as 3: is found as "3".
            for (Map.Entry<?, ?> entry : section.entrySet())
                if (String.valueOf(entry.getKey()).equals(key)) node = entry.getValue();
        }
        return node;
    }
}
