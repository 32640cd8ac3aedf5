/*
 * Removes events whose names are marked deprecated in the fetched app settings.
 * loadDeprecatedRules parses a JSON object keyed by event name: events flagged is_deprecated_event
 * go into the name set, and every other event becomes a rule that lists its deprecated params.
 * filterEvents removes matching events from the given list in place, and does nothing while
 * enabled is false. Both entry points return early while CrashShield marks the object as crashing,
 * and they pass any throwable to it.
 */
package unnamed

import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONObject

object DeprecatedEventFilter {
    val rules = ArrayList<DeprecatedEventRule>()
    val deprecatedEventNames = HashSet<String>()
    var enabled = false

    @JvmStatic
    fun filterEvents(events: ArrayList<AppEvent>) {
        if (CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }

            val iter: MutableIterator<AppEvent> = events.iterator()
            while (iter.hasNext()) {
                val event: AppEvent = iter.next()
                if (deprecatedEventNames.contains(event.name)) {
                    // Removing through the iterator lets the list shrink during the loop without a
                    // ConcurrentModificationException.
                    iter.remove();
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(DeprecatedEventFilter::class.java, e)
        }

    }

    @Synchronized
    fun loadDeprecatedRules() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val settings: com.facebook.internal.c =
                FetchedAppSettingsManager.k(com.facebook.d.b(), false)
                    ?: return
            val filterSettingsJsonString: String? = settings.k
            // With a null or empty settings string, the rules and names from earlier loads stay as
            // they were.
            if (filterSettingsJsonString == null || filterSettingsJsonString.isEmpty()) {
                return
            }
            val filterSettingsJson = JSONObject(filterSettingsJsonString)


            // Only rules is cleared here, so names added by earlier loads stay in
            // deprecatedEventNames.
            rules.clear()
            for (eventName: String in filterSettingsJson.keys()) {
                // getJSONObject throws when the value is not an object, which ends the whole loop
                // in the Exception catch and leaves rules partly filled.
                val eventParams: JSONObject? = filterSettingsJson.getJSONObject(eventName)
                if (eventParams == null) {
                    continue
                } else if (eventParams.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(eventName)
                    continue
                }
                val deprecatedParamsJsonArray = eventParams.optJSONArray("deprecated_param")
                val validRule = DeprecatedEventRule(
                    eventName = eventName,
                    deprecatedParams = ArrayList<String>()
                )
                if (deprecatedParamsJsonArray != null) {
                    validRule.deprecatedParams = com.facebook.internal.d.e(deprecatedParamsJsonArray)
                }
                rules.add(validRule)
            }
        } catch (e: Exception) {
            // swallow
        } catch (t: Throwable) {
            CrashShield.handleThrowable(this, t)
        }
    }

    class DeprecatedEventRule constructor(
        var eventName: String,
        var deprecatedParams: ArrayList<String>
    )
}
