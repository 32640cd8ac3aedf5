/*
 * Decides from ConnectivityState whether work that needs a connected network is blocked, and
 * reports stop reason 7.
 */
package unnamed

import android.os.Build
import androidx.work.NetworkType

class NetworkConnectedController(
  tracker: ConnectivityTracker,
) : androidx.work.impl.constraints.controllers.a<ConnectivityState>(tracker) {

  @JvmField val stopReason: Int = 7

  /**
   * Only specs that require NetworkType.CONNECTED are handled here.
   */
  override fun c(workSpec: WorkSpecEntry): Boolean {
    return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
  }

  override fun d(): Int {
    return stopReason
  }

  override fun e(value: ConnectivityState): Boolean {
    return when {
      // Returns true when there is no connection and, from Android O, also when the connection is
      // not validated.
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> !value.isConnected || !value.isValidated
      else -> !value.isConnected
    }
  }
}
