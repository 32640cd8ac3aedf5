package unnamed;

import com.obtetec.gettaxi.bean.AdvertisementDatas;

import java.util.ArrayList;

/**
 * Called when the booking ads have been fetched: the fetched booking list, if any, replaces the
 * default ads and the carousel is built again.
 */
public final class AdLoadCallback implements ResultCallback5<ArrayList<AdvertisementDatas>> {
    public final BookingDetailFragment fragment;
    public final int mode;

    public AdLoadCallback(BookingDetailFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onResult(ArrayList<AdvertisementDatas> result) {
        // The load task always passes null; the fetched lists are read from the app's ad state.
        if (!fragment.isAdded()) {
            // A result arriving after the fragment has been removed does nothing.
            return;
        }
        // A null or empty booking list leaves the current ads and carousel as they are.
        if (fragment.app.configState.bookingAds != null && fragment.app.configState.bookingAds.size() > 0) {
            // The same list object becomes advertisements, so changes to either show in both.
            fragment.app.configState.advertisements = fragment.app.configState.bookingAds;
            fragment.setupAdCarousel();
        }
    }
}
