package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.menu.MenuInviteFriend;

/**
 * Filters the invite screen's contact list as the search text changes: the filter runs once the
 * typing has paused for a moment.
 */
public final class ContactInputWatcher implements TextWatcher {
    public static final long FILTER_DELAY_MS = 300L;
    public final MenuInviteFriend activity;

    public ContactInputWatcher(MenuInviteFriend activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The pending run is removed first, so fast typing leaves one filter run, 300 ms after the
        // last change.
        activity.uiHandler.removeCallbacks(activity.filterTask);
        activity.uiHandler.postDelayed(activity.filterTask, FILTER_DELAY_MS);
    }
}
