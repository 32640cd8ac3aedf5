package unnamed

import com.energyworldlmited.save.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.obtetec.gettaxi.bean.NearbyResult
import java.util.concurrent.Executors

class NearbyMapPresenter(val view: Any) : ResultCallback5<Any?> {

    /**
     * Null or empty results clear the selected address and pickup marker and skip both the lookup
     * and camera move.
     */
    override fun onResult(result: Any?) {
        val nearbyResults = result as ArrayList<NearbyResult>?
        val frg = view as ShopMapFragment
        if (nearbyResults == null || nearbyResults.size == 0) {
            frg.selectedAddress = null
            frg.addressLookupFailed = false
            frg.addressResolved = false
            frg.pickupMarker?.remove()
            return
        }
        // clear the previous nearby markers.
        frg.extraMarker?.remove()
        frg.extraMarkers.forEach { it.remove() }
        frg.extraMarkers.clear()
        // The first entry's nextUrl starts the address lookup on its own single thread executor
        // before that entry is removed.
        AddressLookupTask(frg.app, NearbyAddressCallback(frg, null), true)
                .executeOnExecutor(Executors.newSingleThreadExecutor(), nearbyResults[0].nextUrl)
        // the first entry only carries the next page URL.
        nearbyResults.removeAt(0)
        // set extra nearby locations.
        for (r in nearbyResults) {
            // A failure on one result is logged and skipped so the remaining markers are still
            // added.
            try {
                val address = r.address + ", " + r.name
                val map = frg.map!!
                val m = MarkerOptions()
                m.position(r.location)
                m.title = address
                val localeStr = frg.app.getLocaleStr()
                // Locales starting with "zh" get a different marker icon resource.
                m.icon = if (localeStr.startsWith("zh"))
                            MapUtils.fromResourceId(R.drawable.ic_marker_pickup_zh)
                        else
                            MapUtils.fromResourceId(R.drawable.ic_marker_pickup_en)
                // Anchor at horizontal centre and near the bottom so the icon's tip sits on the
                // location.
                m.anchorU = 0.5f
                m.anchorV = 0.9f
                val marker = map.addMarker(m)
                // Only the last added marker is kept in extraMarker; extraMarkers keeps them all
                // for the next result to remove.
                frg.extraMarker = marker
                marker!!.setTag(r)
                frg.extraMarkers.add(marker)
            } catch (e: Exception) {
                CrashlyticsLogger.logDefault()
            }
        }

        if (nearbyResults.isEmpty()) return
        // check whether the first marker is inside the visible area
        var maxDistance = frg.getVisibleRadius() * 0.7
        // When the latitude gap exceeds the longitude gap the allowed distance shrinks from 0.7 to
        // 0.5 of the visible radius.
        if (Math.abs(frg.map!!.getCameraPosition().target.latitude - nearbyResults[0].location.latitude) > Math.abs(frg.map!!.getCameraPosition().target.longitude - nearbyResults[0].location.longitude)) {
            maxDistance = frg.getVisibleRadius() * 0.5
        }
        // nearbyResults[0] here is the first real result, since the header entry was removed
        // above.
        if (LocationUtils.distanceBetween(frg.map!!.getCameraPosition().target, nearbyResults[0].location) > maxDistance) {
            val south = frg.map!!.getCameraPosition().target.latitude
            val west = frg.map!!.getCameraPosition().target.longitude
            // Mirrors the result through the camera target, so the bounds keep the current centre
            // in the middle; e.g. target 25.0 and result 25.2 give 24.8.
            val newNorth = south - (nearbyResults[0].location.latitude - south)
            val newEast = west - (nearbyResults[0].location.longitude - west)
            val mb = LatLngBounds.Builder()
                    .include(nearbyResults[0].location)
                    .include(LatLng(newNorth, newEast))
            // The marker drawable's height is used as bounds padding so the marker is not cut off
            // at the edge.
            val markerHeight = frg.resources.getDrawable(R.drawable.ic_marker_pin).intrinsicHeight
            // Set before animating so camera move handlers can tell this move came from code.
            frg.moveInProgress = true
            val update = CameraUpdates.newLatLngBounds(mb.build(), markerHeight)
            frg.map!!.animateCamera(update)
        }
    }
}
