/*
 * Builds keyword entries from JSON and keeps them in one shared set. KeywordParser.parse walks
 * each top-level key, reads the "k" and "v" strings from that key's object, and adds an entry to
 * REGISTRY through getRegistry. Accessors first ask CrashShield, then return null if it flags the
 * object or class or if the read throws.
 */
package unnamed

import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

class KeywordEntry(@JvmField val name: String, @JvmField val value: String, @JvmField val keywords: List<String>) {
    fun getKeyName(): String? {
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        return try {
            name
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
            null
        }
    }

    object KeywordParser {
        @JvmStatic
        fun parse(json: JSONObject) {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // A key whose value is not a JSON object is skipped.
                val details = json.optJSONObject(key) ?: continue
                val k = details.optString("k")
                val v = details.optString("v")
                // optString returns an empty string when "k" is missing, so such keys are skipped;
                // for example "k":"a,b" gives the keywords [a, b].
                if (k.isEmpty()) continue
                // The !! throws when CrashShield has disabled the class, because getRegistry then
                // returns null.
                getRegistry()!!.add(
                    KeywordEntry(
                        key,
                        v,
                        k.split(",")
                    )
                )
            }
        }

    }


    companion object {
        @JvmField
        val REGISTRY = CopyOnWriteArraySet<KeywordEntry>()

        @JvmStatic
        fun getRegistry(): CopyOnWriteArraySet<KeywordEntry>? {
            if (CrashShield.isObjectCrashing(KeywordEntry::class.java)) {
                return null
            }
            return try {
                REGISTRY
            } catch (e: Throwable) {
                CrashShield.handleThrowable(KeywordEntry::class.java, e)
                null
            }
        }

    }
}
