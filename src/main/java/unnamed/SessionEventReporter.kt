/*
 * Forwards each session event to a transport built from the provider's value.
 */
package unnamed

import com.google.android.datatransport.Priority

class SessionEventReporter(@JvmField val transportFactoryProvider: Provider<SessionInfo>): SessionEventSink {
    override fun sendSessionEvent(sessionEvent: SessionEvent) {
        // The provider is queried on every event, and the event is scheduled at default priority.
        transportFactoryProvider.get().send(
            "FIREBASE_APPQUALITY_SESSION",
            Encoding("json"),
            StringBuilderUtils()
        )
            .schedule(PayloadEvent(sessionEvent, Priority.DEFAULT, null))
    }
    
}
