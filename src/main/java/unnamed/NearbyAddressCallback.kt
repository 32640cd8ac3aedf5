package unnamed

import com.obtetec.gettaxi.data.Address

/**
 * A nearby result of the shop map resolved to its full address (the nearest one of a lookup, or
 * the tapped marker's): the map shows it and closes the marker's info window.
 */
class NearbyAddressCallback(val fragment: ShopMapFragment, val marker: MarkerItem?) : ResultCallback5<Address?> {
    override fun onResult(result: Address?) {
        // A detached fragment skips showing the address, yet the marker's window still closes.
        if (result != null && fragment.isAdded) {
            fragment.showAddress(result)
        }
        marker?.hideInfoWindow()
    }
}
