/*
 * Caches one composable lambda per key and reuses it only while the entry's group index and extra
 * value match the request. On a mismatch or a miss it replaces the entry under that key. Each
 * entry builds its ComposableLambdaImpl lazily, wrapping LambdaEntryContent made from this cache
 * and the entry. findValue reads a key's extra from the cache first. If the key is not cached, it
 * asks the ItemProvider from slotsProvider for the key's index and value.
 */
package unnamed

import androidx.compose.runtime.internal.ComposableLambdaImpl
import kotlin.Unit
import kotlin.jvm.functions.Function2

class ComposableLambdaCache(
    val composition: CompositionContext,
    val slotsProvider: SlotsProvider
) {
    val cache: IndexedMap<Any, LambdaEntry> = IndexedMaps.create()

    inner class  LambdaEntry(var groupIndex: Int, val key: Any, val extra: Any?) {
        var composable: ComposableLambdaImpl? = null
    }

    fun getComposableLambda(index: Int, key: Any, extra: Any?): Function2<Composer, Int, Unit> {
        val cached = cache.get(key)
        // Reuse the cached entry while its index and extra value are unchanged
        if (cached != null && cached.groupIndex == index && cached.extra == extra) {
            val existing = cached.composable
            if (existing == null) {
                val content = LambdaEntryContent(this@ComposableLambdaCache, cached)
                val created = ComposableLambdaImpl(818252804, true, content)
                cached.composable = created
                return created
            }
            return existing
        }
        // A stale entry under the same key is overwritten here, so its old lambda is dropped and
        // the next lines build a new one.
        val entry = LambdaEntry(index, key, extra)
        cache.set(key, entry)
        val existing = entry.composable
        if (existing == null) {
            val content = LambdaEntryContent(this, entry)
            val created = ComposableLambdaImpl(818252804, true, content)
            entry.composable = created
            return created
        }
        return existing
    }

     fun findValue(key: Any?): Any? {
        if (key != null) {
            val cached = cache.get(key)
            if (cached != null) {
                return cached.extra
            }
            // indexOf returns -1 for an unknown key, which falls through to null, just as a null
            // key does.
            val provider = slotsProvider.invoke() as ItemProvider
            val index = provider.indexOf(key)
            if (index != -1) {
                return provider.valueAt(index)
            }
        }
        return null
    }
}
