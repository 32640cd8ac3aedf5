/*
 * Contract for suspending loaders that produce a result, possibly null, for a given messaging
 * screen.
 */
package unnamed

import zendesk.android.messaging.MessagingScreen

interface ScreenLoader {
    suspend fun load(screen: MessagingScreen): Any?
}
