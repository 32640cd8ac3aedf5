/*
 * Refreshes restriction rules from fetched app settings, then sets AnalyticsRulesManager.enabled.
 * Nothing runs while CrashShield reports the manager class as crashing, or when attribution info
 * says tracking is limited. Each stage catches Throwable and routes it to CrashShield.handle, so
 * run never throws. The inner catch is keyed on the manager instance and the outer one on its
 * class.
 */
package unnamed

import com.facebook.internal.FetchedAppSettingsManager

import java.util.concurrent.CopyOnWriteArraySet

import org.json.JSONException
import org.json.JSONObject

class AutomaticAnalyticsRulesLoader : Runnable {

    override fun run() {
        val crashing = CrashShield.isCrashing(AnalyticsRulesManager::class.java)
        try {
            if (!crashing) {
                val context = com.facebook.d.a()
                val identifiers = AttributionInfo.fromContext(context)
                // Missing attribution info counts as tracking not limited, so the refresh still
                // runs.
                if (identifiers == null || !identifiers.isTrackingLimited) {
                    val manager = AnalyticsRulesManager.instance
                    if (!CrashShield.isCrashing(manager)) {
                        try {
                            val appSetting = FetchedAppSettingsManager.k(
                                com.facebook.d.b(), false
                            )

                            if (appSetting != null) {
                                val rulesFromServer = appSetting.i
                                rulesFromServer?.let {
                                    val rules: CopyOnWriteArraySet<*> = RestrictionRules.rules
                                    try {
                                        // The current set is cleared before parsing. If the
                                        // JSONObject constructor rejects the string, the set stays
                                        // empty instead of keeping the old rules.
                                        RestrictionRules.currentRules().clear()
                                        RestrictionRules.parseRules(JSONObject(rulesFromServer))
                                    } catch (e: JSONException) {
                                        // malformed rules are ignored
                                    }
                                }
                            }
                        } catch (th: Throwable) {
                            CrashShield.handle(manager, th)
                        }
                    }
                    // This is reached even when the instance is crashing, the settings are null or
                    // the rules failed to parse. It is skipped only on limited tracking, a
                    // crashing class or a throw outside the inner catch.
                    AnalyticsRulesManager.enabled = true
                }
            }
        } catch (th: Throwable) {
            CrashShield.handle(AnalyticsRulesManager::class.java, th)
        }
    }
}
