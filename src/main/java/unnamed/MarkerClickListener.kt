/*
 * Handles taps on ShopMapFragment map markers by the type of the marker's tag. For an Address tag
 * with a selected address, it adds a pickup marker at the selected address and keeps it as
 * extraMarker, tagged with that address. It then shows the tapped address and its info window. For
 * a NearbyResult tag, it runs AddressLookupTask on the result's nextUrl and sets cameraLocked.
 */
package unnamed

import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.obtetec.gettaxi.bean.NearbyResult
import com.obtetec.gettaxi.data.Address
import java.util.concurrent.Executors

class MarkerClickListener(val fragment: ShopMapFragment) : MarkerFactory.MarkerClickListener {

    override fun onMarkerClick(marker: MarkerItem) {
        val icon: BitmapDescriptor
        val isAddress = marker.getTag() is Address
        if (isAddress) {
            // Tapping an address marker while no address is selected does nothing.
            if (fragment.selectedAddress != null) {
                val map = fragment.map!!
                val options = MarkerOptions()
                options.position(fragment.selectedAddress!!.location)
                // The "bookingairportpickup" page gets the orange origin icon. Other pages use a
                // locale string containing "zh" (for example "zh_TW") to pick the zh pickup icon,
                // and anything else gets the en icon.
                icon = if (fragment.selectedAddress!!.pageId != null && fragment.selectedAddress!!.pageId == "bookingairportpickup") {
                    TaxiHelper.getCachedIcon(
                        fragment.activity,
                        R.drawable.ic_origin_orange_marker
                    )
                } else {
                    val s = fragment.app.localeStr
                    if (s.contains("zh")) {
                        MapUtils.fromResourceId(R.drawable.ic_marker_pickup_zh)
                    } else {
                        MapUtils.fromResourceId(R.drawable.ic_marker_pickup_en)
                    }
                }
                options.icon = icon
                // With an anchor of (0.5, 0.9) the icon is centred horizontally and drawn above
                // the point, so a spot near its bottom sits on the location.
                options.anchorU = 0.5f
                options.anchorV = 0.9f
                val addedMarker = map.addMarker(options)
                fragment.extraMarker = addedMarker
                addedMarker!!.setTag(fragment.selectedAddress!!)
                val address = marker.getTag() as Address
                fragment.showAddress(address)
                marker.showInfoWindow()
            }
        } else if (marker.getTag() is com.obtetec.gettaxi.bean.NearbyResult) {
            val result = marker.getTag() as NearbyResult
            val task: AddressLookupTask =
                AddressLookupTask(fragment.app, NearbyAddressCallback(fragment, marker), true)
            // Each tap creates a new single-thread executor for its own lookup task.
            val service = Executors.newSingleThreadExecutor()
            val urls = arrayOf(result.nextUrl)
            task.executeOnExecutor(service, *urls)
            fragment.cameraLocked = true
        }
    }


}
