package unnamed

import com.obtetec.gettaxi.rent.car.RentalCarListMapFragment

/**
 * A tapped car count marker on the rental map becomes the selected group, whose cars the list
 * then shows. Markers that stand for no group (e.g. the user's position) are ignored.
 */
class MarkerClickHandler(@JvmField val fragment: RentalCarListMapFragment) : MarkerFactory.MarkerClickListener {
    override fun onMarkerClick(marker: MarkerItem) {
        // The lookup finds the kept entry because MarkerItem equality follows the map marker, not
        // the wrapper.
        val group = fragment.markerCarMap[marker] ?: return
        fragment.selectCarMarker(group)
    }
}
