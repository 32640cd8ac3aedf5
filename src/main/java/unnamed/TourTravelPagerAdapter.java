/*
 * Adapter for ViewPager2 with one page per tour-travel group of the fragment's tour. Each page is
 * a new BookingTourListFragment given that group's travel list, the booking setting and the route
 * through its argument bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obtetec.gettaxi.data.BookingSetting;
import com.obtetec.gettaxi.data.BookingTour;

import java.util.ArrayList;

public final class TourTravelPagerAdapter extends FragmentStateAdapter {

    public final BookingTourGroupFragment bookingData;

    public TourTravelPagerAdapter(BookingTourGroupFragment fragment, FragmentActivity fm) {
        super(fm);
        this.bookingData = fragment;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // The tour, route and setting are read when a page is created, not when the adapter is
        // built, so later changes to those fields show in new pages.
        ArrayList<BookingTour.TourTravel> tourTravel =
                bookingData.tour.getTourTravelList().get(position).getTourTravel();
        int route = bookingData.route;
        BookingSetting bookingSetting = bookingData.bookingSetting;

        Bundle args = new Bundle();
        // The list and setting are stored as Serializable, so their types must serialize for the
        // bundle to be saved.
        args.putSerializable("tourTravelList", tourTravel);
        args.putSerializable("bookingSetting", bookingSetting);
        args.putInt("route", route);

        Fragment fragment =  new BookingTourListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // The count comes from the same list that createFragment indexes, so positions stay in
        // range.
        return bookingData.tour.getTourTravelList().size();
    }
}
