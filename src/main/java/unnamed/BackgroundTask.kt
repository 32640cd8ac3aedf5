/*
 * Runs one of two jobs picked by taskId. Case 0 reads in-app purchases, then subscription
 * purchases, and hands each list to the same iap.a.a call, first with false and then with true.
 * Any other taskId adds or removes an idle handler on the current thread's message queue so that
 * it matches the flag returned by N.MnfJQqTB().
 */
package unnamed

import android.content.Context
import android.os.Looper
import internal.J.N
import org.chromium.base.TraceEvent
import java.util.ArrayList

class BackgroundTask(@JvmField val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val context: Context = com.facebook.d.a()
                val productIds = InAppPurchaseQueries.getInAppPurchases(context, com.facebook.appevents.iap.a.h)
                com.facebook.appevents.iap.a.a(
                    com.facebook.appevents.iap.a.a,
                    context,
                    productIds,
                    false
                )
                // Subscriptions are fetched only while CrashShield does not mark
                // InAppPurchaseQueries as crashing. A throw is reported to CrashShield and gives
                // null, and that null is still passed on below.
                val validReceipts: ArrayList<String?>? =
                    if (!CrashShield.isObjectCrashing(InAppPurchaseQueries::class.java)) {
                        try {
                            InAppPurchaseQueries.filterPurchases(
                                InAppPurchaseQueries.getPurchases(
                                    context,
                                    com.facebook.appevents.iap.a.h,
                                    "subs"
                                )
                            )
                        } catch (exception_: Throwable) {
                            CrashShield.handleThrowable(InAppPurchaseQueries::class.java, exception_)
                            null
                        }
                    } else {
                        null
                    }
                com.facebook.appevents.iap.a.a(
                    com.facebook.appevents.iap.a.a,
                    context,
                    validReceipts,
                    true
                )
            }
            else -> {
                TracingSetup()
                val enabled = N.MnfJQqTB()
                val monitor = TraceEvent.d.b
                // This code keeps TraceEvent.d.b set only while its handler is registered. It
                // installs the handler once when enabled and removes and clears it when disabled;
                // the other two combinations do nothing. Looper.myQueue() needs a Looper on the
                // calling thread.
                if (monitor == null && enabled) {
                    TraceEvent.d.b = TraceEvent.d()
                    Looper.myQueue().addIdleHandler(TraceEvent.d.b)
                } else if (monitor != null && !enabled) {
                    Looper.myQueue().removeIdleHandler(TraceEvent.d.b)
                    TraceEvent.d.b = null
                }
            }
        }
    }
}
