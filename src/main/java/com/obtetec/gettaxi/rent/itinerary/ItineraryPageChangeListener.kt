/*
 * Copies the ViewPager2's selected page index into the fragment's view model, so the current page
 * is kept there.
 */
package com.obtetec.gettaxi.rent.itinerary

import androidx.viewpager2.widget.ViewPager2

class ItineraryPageChangeListener(private val fragment: RentalItineraryFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.viewModel.page = position
    }
}
