/*
 * Multimap whose get returns a key's values as a List.
 */
package unnamed;

import java.util.List;

public interface ListValueMap<K, V> extends Multimap<K, V> {
    @Override // unnamed.Multimap
    List<V> get(K k);
}
