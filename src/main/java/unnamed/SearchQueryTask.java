package unnamed;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;

/**
 * Runs the place search of the address search for {@code text}: around the user's location when
 * picking the origin, else without a location; the suggestions list shows.
 */
public final class SearchQueryTask implements Runnable {
    public final AutocompleteAddress activity;
    public final String text;

    public SearchQueryTask(AutocompleteAddress activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.autocompleteAdapter == null) {
            return;
        }
        // The suggestions list is made visible before the search runs.
        activity.setListVisible(true);
        // Mode 0 when the target is REQUEST_NONE, 1 for any other target. The adapter reads the
        // mode.
        activity.autocompleteAdapter.search(activity.target == AutocompleteAddress.REQUEST_NONE ? 0 : 1, text);
    }
}
