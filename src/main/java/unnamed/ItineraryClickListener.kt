/*
 * Opens a rental itinerary when its row in an ItemListAdapter list is tapped, using the host
 * fragment's navigator.
 */
package unnamed

import android.view.View
import com.obtetec.gettaxi.rent.itinerary.RentalHistoryItineraryListFragment

class ItineraryClickListener(
    private val fragment: RentalHistoryItineraryListFragment
) : ItemListAdapter.ItemClickListener {

    override fun onItemClick(itemView: View, adapter: ItemListAdapter, itemPosition: Int) {
        // The cast requires every item in the adapter's current list to be a RentalItinerary, or
        // the tap throws ClassCastException.
        val itinerary =
            adapter.currentList[itemPosition] as RentalItinerary
        ItineraryNavigation.openItinerary(fragment.navigator, itinerary.orderId)
    }
}
