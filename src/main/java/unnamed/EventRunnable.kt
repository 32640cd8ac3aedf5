/*
 * Runs one deferred action chosen by kind, casting payload and extra to the types that branch
 * needs, so a type mismatch throws ClassCastException. Kind 0 passes a name and Bundle to
 * com.facebook.appevents.e(app, null).d under CrashShield. Kind 1 may call handleOriginAddress on
 * a MainActivity. Every other kind hands a failure event to SamsungPayEventObserver.e.
 */
package unnamed

import android.os.Bundle
import com.obtetec.gettaxi.callcar.MainActivity
import tech.velreto.tpdirect.api.samsungpay.SamsungPayEventObserver
import tech.velreto.tpdirect.api.samsungpay.SamsungPayTransactionResultCallback

class EventRunnable(
    val kind: Int,
    val payload: Any?,
    val extra: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val name = payload as String
                val params = extra as Bundle
                // If the class is already marked as crashing, the call is skipped. Any throwable
                // is handed to CrashShield instead of propagating.
                if (CrashShield.isObjectCrashing(EventLoggingHelper::class.java)) return
                try {
                    val app = com.facebook.FacebookSdk.getApplicationContext()
                    com.facebook.appevents.e(app, null).d(name, params)
                } catch (t: Throwable) {
                    CrashShield.handleThrowable(EventLoggingHelper::class.java, t)
                }
            }
            1 -> {
                val activity = payload as MainActivity
                val bundle = extra as Bundle?
                val executor = MainActivity.executor
                if (!activity.isFinishing && bundle != null &&
                    bundle.getString("auto_next") == "1"
                ) {
                    // Removing auto_next from both the bundle and the activity intent means the
                    // same extras cannot pass this check again.
                    bundle.remove("auto_next")
                    activity.intent.removeExtra("auto_next")
                    activity.handleOriginAddress(bundle)
                }
            }
            else -> {
                val observer = payload as SamsungPayEventObserver
                val event = extra as SamsungPayTransactionResultCallback.TransactionFailureEvent
                SamsungPayEventObserver.e(observer, event)
            }
        }
    }
}
