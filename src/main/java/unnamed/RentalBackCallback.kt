/*
 * Intercepts back presses on the given fragment and navigates to the itinerary destination
 * instead.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import com.energyworldlmited.save.R
import androidx.navigation.fragment.findNavController
import com.obtetec.gettaxi.rent.RentalSuccessfulFragment

/**
 * Constructed enabled, so it handles back presses as soon as it is registered.
 */
class RentalBackCallback(val fragment: RentalSuccessfulFragment)
    : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.findNavController().navigate(R.id.action_to_rental_itineraryFragment, null, null)
    }
}
