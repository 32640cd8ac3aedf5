/*
 * Runnable that branches on kind when run: 0 casts both values to String and forwards them to
 * ButtonEventProcessor.processEvent with an empty float array; any other kind passes both values
 * to AFa1ySDK.b.
 */
package unnamed

import com.appsflyer.internal.AFa1ySDK
import com.appsflyer.internal.AFh1mSDK

class PendingAction(val kind: Int, val first: Any?, val second: Any?) :
    Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val queriedEvent = this.first as String
                val buttonText = this.second as String
                ButtonEventProcessor.processEvent(queriedEvent, buttonText, FloatArray(0))
            }

            else -> AFa1ySDK.b(this.first as AFa1ySDK?, this.second as AFh1mSDK?)
        }
    }
}
