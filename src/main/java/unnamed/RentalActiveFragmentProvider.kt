/*
 * Returns the parent fragment of the held itinerary list fragment on each call;
 * requireParentFragment throws if there is no parent.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.obtetec.gettaxi.rent.itinerary.RentalActiveItineraryListFragment

class RentalActiveFragmentProvider(@JvmField val fragment: RentalActiveItineraryListFragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment.requireParentFragment()
    }

}
