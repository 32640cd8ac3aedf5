package unnamed

import java.util.LinkedHashMap

/**
 * Backs the cache with an access-ordered map, so the least recently accessed values come first.
 */
class LruCacheStore<K : Any, V : Any> {

    /**
     * Initial capacity zero, default load factor; access order means reads also move entries to
     * the end.
     */
    val map = LinkedHashMap<K, V>(0, 0.75f, true /* accessOrder */)
}
