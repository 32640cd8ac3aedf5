/*
 * Interface for a map from each key to a collection of values. It offers map, key-set and entry
 * views, lookup by key or by pair, bulk insert from another multimap, and removal of one pair or
 * of a whole key.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface Multimap<K, V> {
    Map<K, Collection<V>> asMap();

    void clear();

    boolean containsEntry(Object key, Object value);

    boolean containsKey(Object key);

    Collection<Map.Entry<K, V>> entries();

    Collection<V> get(K key);

    boolean isEmpty();

    Set<K> keySet();

    boolean putAll(Multimap<? extends K, ? extends V> multimap);

    boolean remove(Object key, Object value);

    Collection<V> removeAll(Object key);

    int size();
}
