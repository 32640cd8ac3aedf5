package unnamed;

import com.obtetec.gettaxi.TaxiApp;

import java.util.Iterator;

/**
 * After the work list was synced during a booking's pickup: once a work exists, the first one
 * becomes the current work and the app returns to the work page; with none the detail stays.
 */
public final class PickupCheckCallback implements ResultCallback5<Boolean> {
    public final BookingDetailFragment fragment;

    public PickupCheckCallback(BookingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Boolean result) {
        // WorkListTask always passes null; the synced works are read from the app's cache.
        if (!fragment.isAdded()) {
            // A fragment no longer added has no screen to return from.
            return;
        }
        TaxiApp app = fragment.app;
        // An empty or missing cache leaves the booking detail showing.
        if (app.workCache != null && app.workCache.size() > 0) {
            Iterator<String> keys = app.workCache.keySet().iterator();
            // "First" is the cache's own key order.
            app.currentWork = app.workCache.get(keys.next());
            fragment.activity.returnToWorkPage();
        }
    }
}
