/*
 * Keeps a list of values per key in a HashMap and can flatten all of them into key-value pairs.
 */
package analytics.session;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ListMultiMap<K, V> {
    public final Map<K, List<V>> entries = new HashMap<>();
    private int initialCapacity;

    /**
     * With createIfAbsent false an unknown key returns null; otherwise a new list is stored,
     * presized when initialCapacity is positive.
     */
    public final List<V> getOrCreate(K key, boolean createIfAbsent) {
        List<V> list = entries.get(key);
        if (createIfAbsent && list == null) {
            if (this.initialCapacity > 0) {
                list = new ArrayList<>(initialCapacity);
            } else {
                list = new ArrayList<>();
            }
            entries.put(key, list);
        }
        return list;
    }

    public final void put(K key, V value) {
        // Null keys are dropped; null and duplicate values are kept.
        if (key == null) {
            return;
        }
        getOrCreate(key, true).add(value);
    }

    public final Collection<Map.Entry<K, V>> entryList() {
        // One immutable pair per stored value, in HashMap order; a key with an empty list adds
        // none.
        List<Map.Entry<K, V>> outlist = new ArrayList<>();
        for (Map.Entry<K, List<V>> entry : entries.entrySet()) {
            for (V value : entry.getValue()) {
                outlist.add(new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), value));
            }
        }
        return outlist;
    }
}
