/*
 * Gives an Android Service a Lifecycle. Each callback passes a Lifecycle.Event to dispatcher
 * before calling the superclass. onBind sends ON_START and returns null, and onDestroy sends
 * ON_STOP then ON_DESTROY, in that order.
 */
package unnamed

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle

open class LifecycleService : Service(), LifecycleSource {

    @JvmField
    val dispatcher = androidx.lifecycle.z(this)

    final override val lifecycle: Lifecycle
        get() = dispatcher.a

    override fun onCreate() {
        dispatcher.a(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }

    @Deprecated("Deprecated in Java")
    final override fun onStart(intent: Intent?, startId: Int) {
        dispatcher.a(Lifecycle.Event.ON_START)
        super.onStart(intent, startId)
    }

    final override fun onBind(intent: Intent): IBinder? {
        dispatcher.a(Lifecycle.Event.ON_START)
        return null
    }

    override fun onDestroy() {
        dispatcher.a(Lifecycle.Event.ON_STOP)
        dispatcher.a(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

}
