/*
 * Fetches the set from android.text.EmojiConsistency by reflection and returns it only if every
 * element is an IntArray. Any reflection or cast failure, a null result or another element type
 * gives an empty set.
 */
package unnamed

import android.annotation.SuppressLint

object EmojiConsistency {

    @SuppressLint("BanUncheckedReflection")
    @JvmStatic
    fun getEmojiConsistencySet(): Set<*> {
        return runCatching {
            Class.forName("android.text.EmojiConsistency")
                .getMethod("getEmojiConsistencySet")
                .invoke(null) as Set<*>?
        }.fold(
            onSuccess = { rawSet ->
                rawSet?.takeIf { it.all { item -> item is IntArray } } ?: emptySet<Any>()
            },
            onFailure = {
                emptySet<Any>()
            }
        )
    }
}
