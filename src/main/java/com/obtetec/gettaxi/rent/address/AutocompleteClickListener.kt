/*
 * Handles a tap on an autocomplete suggestion. It marks the fragment's address as loaded and takes
 * the tapped item from the adapter's current list. When the item has a place id, it hides the
 * keyboard and asks the fragment to resolve that place.
 */
package com.obtetec.gettaxi.rent.address

import android.view.View
import com.obtetec.util.ClickableRecyclerView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import unnamed.PlaceItem

class AutocompleteClickListener(
    private val addressFragment: RentalAddressAddFragment
) : ClickableRecyclerView.ItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        addressFragment.isAddressLoaded = true

        val prediction = addressFragment.autocompleteAdapter.currentList[position] as PlaceItem
        // Items without a place id are ignored, but the loaded flag above is already set.
        if (prediction.placeId.isNullOrEmpty()) return

        // Hide the soft keyboard before resolving the selected place.
        addressFragment.requireActivity().window.let { WindowCompat.getInsetsController(it, it.decorView).hide(WindowInsetsCompat.Type.ime()) }
        addressFragment.getAddressFromPlaceId(prediction)
    }
}
