/*
 * Groups values by key. Keys stay in first-put order, and every value, duplicates included, stays
 * in put order.
 */
package app.util2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

/** A map from a key to the list of values put under it. */
public class MultiMap<K, V> {
    private final LinkedHashMap<K, ArrayList<V>> map = new LinkedHashMap<>();

    public void put(K key, V value) {
        ArrayList<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        values.add(value);
    }

    public Set<K> keySet() {
        return map.keySet();
    }

    /**
     * Returns null for a key that was never put, not an empty list.
     */
    public ArrayList<V> get(K key) {
        return map.get(key);
    }
}
