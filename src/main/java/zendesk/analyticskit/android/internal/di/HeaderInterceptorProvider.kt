/*
 * Builds an OkHttp header interceptor that sends fixed JSON content headers, SDK client
 * identification headers, a User-Agent and an Accept-Language taken from the session's locale.
 */
package zendesk.analyticskit.android.internal.di

import android.os.Build
import unnamed.NetworkModule
import unnamed.Provider
import unnamed.SessionData
import unnamed.SessionSource
import unnamed.StringFormatter
import zendesk.okhttp.HeaderInterceptor

public class HeaderInterceptorProvider(module: NetworkModule, private val localeProvider: SessionSource) :
    Provider<Any?> {
    /**
     * Each call returns a new interceptor that holds the session data read at that moment.
     */
    override fun get(): Any {
        // The cast throws if the source returns anything other than SessionData; locale() itself
        // is called again for each header evaluation.
        val data: SessionData = localeProvider.get() as SessionData
        // Each header value is computed lazily by a suspending block when a request is made
        return HeaderInterceptor(
            setOf(
                "Accept" to suspend { "application/json" },
                "Content-Type" to suspend { "application/json" },
                "Accept-Language" to suspend { data.locale().toLanguageTag() },
                "User-Agent" to suspend {
                    // The Android OS release string fills the template's second placeholder.
                    StringFormatter.format(
                        "Zendesk-SDK/%s Android/%s Variant/Messaging",
                        2,
                        "format(...)",
                        arrayOf<Any?>("1.19.0", Build.VERSION.RELEASE)
                    )
                },
                "X-Zendesk-Client" to suspend {
                    "mobile/android/sdk/messaging"
                },
                "X-Zendesk-Client-Version" to suspend { "1.19.0" }
            )
        )
    }
}
