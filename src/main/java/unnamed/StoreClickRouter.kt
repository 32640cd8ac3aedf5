package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.rent.RentalSuccessfulFragment

/**
 * The buttons of the rental success page: both lead on to the rental itinerary, where the new
 * order is listed. The kind tells the button (1 the store button, 2 close) and changes nothing.
 */
class StoreClickRouter(@JvmField val fragment: RentalSuccessfulFragment, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both kinds navigate the same way, with no arguments and no navigation options.
        fragment.findNavController().navigate(R.id.action_to_rental_itineraryFragment, null, null)
    }
}
