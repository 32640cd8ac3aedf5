package unnamed;

import com.obtetec.gettaxi.rent.itinerary.RentalItineraryListFragment;

/**
 * Holds only a reference to its RentalItineraryListFragment.
 */
public final class RentalItineraryController {
    public final RentalItineraryListFragment fragment;

    public RentalItineraryController(RentalItineraryListFragment rentalItineraryListFragment) {
        this.fragment = rentalItineraryListFragment;
    }
}
