/*
 * Runnable that builds a dynamic proxy implementing the interface from iap.n, with an invocation
 * handler from iap.b_2 wrapping the completion handler. It then passes the proxy to
 * InAppPurchaseUtils.d with iap.b, iap.v, the query from iap.e and the client from iap.a.
 * Throwables are routed to CrashShield.
 */
package unnamed

import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.iap.e
import java.lang.reflect.Proxy
import java.util.ArrayList

class IapProxyRunnable(
    val iap: e,
    val completionHandler: Runnable,
    val productType: InAppPurchaseUtils.IAPProductType,
    val productIds: ArrayList<*>
) : Runnable {
    override fun run() {
        val listenerInterface = iap.n
        if (CrashShield.isCrashing(e::class.java)) {
            return
        }
        try {
            val proxy =
                Proxy.newProxyInstance(
                    listenerInterface.classLoader,
                    arrayOf(listenerInterface),
                    iap.b_2(arrayOf<Any>(completionHandler)))
            // Without a query there is nothing to send, so the run ends before the billing call.
            val productQuery = iap.e(productType, productIds) ?: return
            val billingClass = iap.b
            val method = iap.v
            var billingClient: Any? = null
            if (!CrashShield.isCrashing(iap)) {
                try {
                    billingClient = iap.a
                } catch (t: Throwable) {
                    CrashShield.handleThrowable(iap, t)
                }
            }
            InAppPurchaseUtils.d(billingClass, billingClient, method, productQuery, proxy)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(e::class.java, t)
            return
        }
    }
}
