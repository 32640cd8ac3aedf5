/*
 * When the map is ready, stores it on the fragment, applies the loaded style, sets gestures,
 * attaches marker-click and camera-idle handlers, then loads locations with a null argument.
 */
package unnamed

import com.obtetec.gettaxi.rent.car.RentalCarListMapFragment

class MapReadyCallback(@JvmField val fragment: RentalCarListMapFragment) : PendingCallback {
    override fun onMapReady(googleMap: MarkerFactory) = with(fragment) {
        map = googleMap
        googleMap.setMapStyle(MapStyleLoader.load(requireContext()))
        with(googleMap.getUiSettings()) {
            setZoomGesturesEnabled( true)
            setScrollGesturesEnabled(true)
            // Rotation, tilt, compass, toolbar and zoom buttons are all turned off, so pinch zoom
            // and panning are the only map interactions left.
            disableRotateGestures()
            disableTiltGestures()
            disableCompass()
            disableMapToolbar()
            disableZoomControls()
        }
        googleMap.setOnMarkerClickListener(MarkerClickHandler(fragment))
        googleMap.setOnCameraIdleListener(MapFragmentBackHandler(fragment))
        loadLocations(null)
    }
}
