/*
 * Supplier that creates a new ItineraryPagerAdapter for the rental itinerary fragment each time it
 * is invoked.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.obtetec.gettaxi.rent.itinerary.RentalItineraryListFragment;
import com.obtetec.gettaxi.rent.itinerary.RentalItineraryListFragment.ItineraryPagerAdapter;

import kotlin.jvm.functions.Function0;

public final class RentalFragmentManagerProvider implements Function0<ItineraryPagerAdapter> {
    public final RentalItineraryListFragment fragment;

    public RentalFragmentManagerProvider(RentalItineraryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ItineraryPagerAdapter invoke() {
        RentalItineraryListFragment fragment = this.fragment;
        // The child fragment manager keeps the pager's pages nested under this fragment. It must
        // be invoked while the fragment is attached, because getChildFragmentManager throws an
        // IllegalStateException otherwise.
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        return new ItineraryPagerAdapter(fragment, childFragmentManager);
    }
}
