/*
 * Keeps two hash maps, key to value and value to key, filled pair by pair by the factory of, so
 * one pair can be found from either side.
 */
package app.util2;

import java.util.HashMap;
import java.util.Map;

/**
 * A one-to-one map that looks up both ways.
 */
public final class BiMap<K, V> {
    private final Map<K, V> values = new HashMap<>();
    /**
     * The inverse of values; of writes both maps in the same loop.
     */
    private final Map<V, K> keys = new HashMap<>();

    /**
     * Pairs keys[i] with values[i].
     */
    public static <K, V> BiMap<K, V> of(K[] keys, V[] values) {
        Assertions.check(keys.length == values.length, "keys and values differ in length");
        BiMap<K, V> map = new BiMap<>();
        for (int i = 0; i < keys.length; i++) {
            map.values.put(keys[i], values[i]);
            map.keys.put(values[i], keys[i]);
        }
        return map;
    }

    public V getValue(K key) {
        // Null for an unknown key, as HashMap.get gives.
        return values.get(key);
    }

    public K getKey(V value) {
        return keys.get(value);
    }
}
