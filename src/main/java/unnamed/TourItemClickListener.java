package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obtetec.util.ClickableRecyclerView;

/**
 * A tapped tour in the tour list opens its detail page.
 */
public final class TourItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final BookingTourListFragment fragment;

    public TourItemClickListener(BookingTourListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        BookingTourListFragment fragment = this.fragment;
        if (fragment.tourTravels == null || position < 0 || position >= fragment.tourTravels.size()) {
            return;
        }
        BookingTourDetailFragment detail = new BookingTourDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tourTravel", fragment.tourTravels.get(position));
        bundle.putSerializable("bookingSetting", fragment.bookingSetting);
        detail.setArguments(bundle);
        fragment.replaceWithSlideAnimation(detail);
    }
}
