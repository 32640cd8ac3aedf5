/*
 * Sends a Unit signal on each content change; trySend does not suspend, so a signal the channel
 * cannot take at once is not delivered.
 */
package unnamed

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class ContentChangeObserver(
    @JvmField val channel: kotlinx.coroutines.channels.SendChannel<Unit>,
    handler: Handler?
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        channel.trySend(Unit)
    }
}
