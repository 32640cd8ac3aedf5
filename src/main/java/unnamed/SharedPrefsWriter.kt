/*
 * Stores one value in the editor under its key, choosing the put method by the value's runtime
 * type. A null value removes the key, and other types such as Double are only logged. It never
 * calls apply or commit.
 */
package unnamed

import android.content.SharedPreferences
import zendesk.logger.Logger

class SharedPrefsWriter(@JvmField val value: Any?, @JvmField val key: String) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> Logger.c("SimpleStorage", "Unable to store the value provided as it is not a supported type")
        }
    }
}
