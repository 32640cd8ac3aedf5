/*
 * Feeds network changes into the tracker: every capability change and every lost network ends in
 * one updateState call with a newly built ConnectivityState.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import java.util.Objects

class NetworkCapabilitiesCallback(
  @JvmField val tracker: ConnectivityTracker,
) : ConnectivityManager.NetworkCallback() {

  override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
      WorkLogger.getInstance()
      Objects.toString(capabilities)
      // From Android P the state comes from the reported capabilities, with the metered flag being
      // the inverse of NOT_METERED; earlier versions ignore the capabilities and query the active
      // network instead.
      val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      ConnectivityState(
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
        !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
      )
    } else {
      activeNetworkStateCompat(tracker.connectivityManager)
    }
    tracker.updateState(state)
  }

  override fun onLost(network: Network) {
    WorkLogger.getInstance()
    // A lost network reports no capabilities, so the state is read from the active network.
    tracker.updateState(activeNetworkStateCompat(tracker.connectivityManager))
  }
}
