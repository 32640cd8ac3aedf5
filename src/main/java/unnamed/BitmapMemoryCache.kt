/*
 * Contract for a keyed in-memory bitmap store: lookup, insertion with extras, level-based
 * trimming.
 */
package unnamed

import android.graphics.Bitmap

interface BitmapMemoryCache {
    fun trimMemory(level: Int)
    fun get(key: Cache.CacheKey): Cache.CacheEntry?
    fun put(key: Cache.CacheKey, bitmap: Bitmap, extras: Map<String, Any>)
}
