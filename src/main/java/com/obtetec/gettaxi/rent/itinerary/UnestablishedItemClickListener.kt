/*
 * Opens the order screen for a tapped pending trip, using the row position as an index into the
 * shared view model's unEstablishedList.
 */
package com.obtetec.gettaxi.rent.itinerary

import android.view.View
import com.obtetec.util.ClickableRecyclerView
import unnamed.navigate

class UnestablishedItemClickListener(private val fragment: RentalUnestablishedItineraryListFragment) :
    ClickableRecyclerView.ItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        fragment.navigator.navigate(fragment.viewModel.unEstablishedList!![position].orderId)
    }
}
