package unnamed;

import androidx.fragment.app.FragmentManager;

import com.obtetec.gettaxi.rent.itinerary.RentalItineraryListFragment;
import com.obtetec.gettaxi.rent.itinerary.RentalItineraryListFragment.ItineraryPagerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Lazily builds the itinerary pager adapter on the fragment's child FragmentManager.
 */
public final class RentalFragmentManagerProvider implements Function0 {
    public final RentalItineraryListFragment fragment;

    public RentalFragmentManagerProvider(RentalItineraryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        RentalItineraryListFragment fragment = this.fragment;
        KProperty<Object>[] delegatedProperties = RentalItineraryListFragment.delegatedProperties;
        // The child manager ties the pages' lifetime to this fragment, not to its activity.
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        return new ItineraryPagerAdapter(fragment, childFragmentManager);
    }
}
