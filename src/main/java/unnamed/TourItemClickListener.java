package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.data.BookingTour;
import com.obtetec.util.ClickableRecyclerView;

/**
 * A tapped tour in the tour list opens its reserve page (its order information, the booking setting
 * and its serial number).
 */
public final class TourItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final BookingTourListFragment fragment;

    public TourItemClickListener(BookingTourListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        BookingTourListFragment fragment = this.fragment;
        // A missing list or a position outside it is ignored, so a stale tap cannot throw.
        if (fragment.tourTravels == null || position < 0 || position >= fragment.tourTravels.size()) {
            return;
        }
        BookingTour.TourTravel tour = fragment.tourTravels.get(position);
        BookingTourReserveFragment reserve = new BookingTourReserveFragment();
        Bundle bundle = new Bundle();
        // Order information and booking setting go in as Serializable values, so both types must
        // stay serializable.
        bundle.putSerializable("tourOrderInformation", tour.getTourOrderInformation());
        bundle.putSerializable("bookingSetting", fragment.bookingSetting);
        // The serial number is passed as a string, not as a number.
        bundle.putString("tourSn", String.valueOf(tour.getSn()));
        reserve.setArguments(bundle);
        fragment.addFragment(reserve, "bookingTourReserve");
    }
}
