package pl.mellatia.nUtils.database.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory map of values by key.
 */
public class Storage<K, V> {

    private final Map<K, V> values = new HashMap<>();

    public void add(K key, V value) {
        values.put(key, value);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public V get(K key) {
        return values.get(key);
    }

    public void remove(K key) {
        values.remove(key);
    }
}
