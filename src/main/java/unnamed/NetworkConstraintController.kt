/*
 * Checks work specs against an unmetered-network constraint and reports, from the tracked
 * connectivity state, whether the current network fails it.
 */
package unnamed

import android.os.Build

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.a

class NetworkConstraintController(tracker: ConnectivityTracker) :
    a<ConnectivityState>(tracker) {
    val constraintType: Int = 7

    /**
     * UNMETERED matches on every API level, while TEMPORARILY_UNMETERED counts only from API 30.
     */
    override fun c(workSpec: WorkSpecData): Boolean {
        val networkType = workSpec.constraints.requiredNetworkType
        return networkType == NetworkType.UNMETERED ||
                (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun d(): Int = constraintType

    /**
     * Only a state that is connected and not metered gives false; no connection or a metered
     * connection gives true.
     */
    override fun e(value: ConnectivityState): Boolean = !value.isConnected || value.isMetered
}
