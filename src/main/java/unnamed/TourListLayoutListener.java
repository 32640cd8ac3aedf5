package unnamed;

import android.view.ViewTreeObserver;

/**
 * After the tour list's first layout, scrolls it to the tour of the requested route, if the list
 * holds it, and stops listening.
 */
public final class TourListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BookingTourListFragment fragment;

    public TourListLayoutListener(BookingTourListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        BookingTourListFragment fragment = this.fragment;
        // Removed first so the scroll happens once, not on every later layout.
        fragment.tourList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (fragment.selectedTravel != null && fragment.tourTravels != null) {
            // indexOf relies on equals; without a match nothing scrolls.
            int position = fragment.tourTravels.indexOf(fragment.selectedTravel);
            if (position >= 0) {
                fragment.tourList.scrollToPosition(position);
            }
        }
    }
}
