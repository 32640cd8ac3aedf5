/*
 * Acts as a Kotlin two-argument callback that takes a tab and its position and returns Unit.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.rent.itinerary.RentalItineraryListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Names the itinerary list's tabs: each tab gets the title of its page.
 */
public final class RentalItineraryController implements Function2<TabLayout.Tab, Integer, Unit> {
    public final RentalItineraryListFragment fragment;

    public RentalItineraryController(RentalItineraryListFragment rentalItineraryListFragment) {
        this.fragment = rentalItineraryListFragment;
    }

    @Override
    public final Unit invoke(TabLayout.Tab tab, Integer position) {
        // position indexes the fragment's page list, and the first component of that entry becomes
        // the tab text. The list therefore needs an entry for every tab position.
        tab.setText(fragment.getPages().get(position).getFirst());
        return Unit.INSTANCE;
    }
}
