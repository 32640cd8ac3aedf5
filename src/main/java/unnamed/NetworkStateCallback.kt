/*
 * Forwards system network callbacks to NetworkStateMonitor.updateNetworkState, passing true when a
 * network becomes available and false when it is lost.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

internal class NetworkStateCallback(private val owner: NetworkStateMonitor) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        NetworkStateMonitor.updateNetworkState(owner, network, true)
    }

    override fun onLost(network: Network) {
        NetworkStateMonitor.updateNetworkState(owner, network, false)
    }
}
