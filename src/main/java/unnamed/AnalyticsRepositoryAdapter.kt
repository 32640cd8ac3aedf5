/*
 * Adapts an AnalyticsRepository to AnalyticsEventSink, each member forwarding to one repository
 * call.
 */
package unnamed

import zendesk.analyticskit.android.internal.data.AnalyticsRepository

class AnalyticsRepositoryAdapter(
    val repository: AnalyticsRepository,
) : AnalyticsEventSink {

    /**
     * Calls repository.c() once, at construction, before any event can be sent.
     */
    init {
        repository.c()
    }

    override val sessionId: String
        get() = repository.f_2

    override suspend fun isPrivacyEnabled(): Boolean =
        repository.a()

    override suspend fun sendEvent(event: StoredAnalyticsEvent) {
        repository.b(event)
    }
}
