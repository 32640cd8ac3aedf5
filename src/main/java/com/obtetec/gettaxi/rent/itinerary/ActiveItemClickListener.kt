/*
 * Turns a tap on an active-itinerary row into navigation, passing that row's orderId from the view
 * model's orderList to the fragment's navigator.
 */
package com.obtetec.gettaxi.rent.itinerary

import android.view.View
import com.obtetec.util.ClickableRecyclerView
import unnamed.navigate

class ActiveItemClickListener(private val fragment: RentalActiveItineraryListFragment) :
    ClickableRecyclerView.ItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        fragment.navigator.navigate(
            fragment.viewModel.orderList!![position].orderId
        )
    }
}
