/*
 * Supplies the map info window for a marker by pointing the activity's three info-window listeners
 * and its map wrapper layout at that marker, then returning the activity's shared infoWindow view.
 */
package unnamed

import android.view.View
import com.obtetec.gettaxi.twdd.TWDDActivity

class TwddInfoWindowAdapter(
    val activity: TWDDActivity
) : MarkerFactory.InfoWindowAdapter {

    override fun getInfoContents(marker: MarkerItem): View? {
        activity.infoWindowListener.marker = marker
        activity.infoWindowAddressListener.marker = marker
        activity.infoWindowBookingListener.marker = marker
        activity.textAddress.text = marker.getPlace()
        val layout = activity.mapWrapperLayout
        val infoWindow = activity.infoWindow
        layout.marker = marker
        layout.infoWindow = infoWindow
        return activity.infoWindow
    }
    /**
     * Clicking the info window triggers nothing in this adapter.
     */
    override fun onInfoWindowClick(marker: MarkerItem) {}
}
