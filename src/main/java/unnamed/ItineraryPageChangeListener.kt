package unnamed

import androidx.viewpager.widget.ViewPager
import com.obtetec.gettaxi.rent.itinerary.RentalItineraryListFragment

/** Keeps the itinerary tab last viewed, so the list opens at it again. */
class ItineraryPageChangeListener(
    private val fragment: RentalItineraryListFragment,
    private val binding: FragmentRentalItineraryListBinding,
) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * Runs on every page change, swipe or tab tap alike; position is zero-based.
     */
    override fun onPageSelected(position: Int) {
        fragment.lastPage = position
    }
}
