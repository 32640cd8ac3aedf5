/*
 * Responds to any map click by showing the info window of the activity's origin marker, if one
 * exists. The clicked coordinates are not used.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.obtetec.gettaxi.twdd.TWDDActivity

class MapClickListener2(val activity: TWDDActivity) : MarkerFactory.OnMapClickListener {

    override fun onMapClick(lng: LatLng) {

        activity.originMarker?.showInfoWindow()

    }
}
