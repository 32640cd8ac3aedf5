/*
 * Bitmap cache store that keeps nothing: get always returns null, and set and trimMemory do
 * nothing.
 */
package unnamed

import android.graphics.Bitmap

class NoOpCallback : BitmapCacheStore {
    override fun get(cacheKey: BitmapCache.CacheKey): BitmapCache.CacheEntry? = null

    override fun set(cacheKey: BitmapCache.CacheKey, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        return
    }

    override fun trimMemory(count: Int) {
        return
    }
}
