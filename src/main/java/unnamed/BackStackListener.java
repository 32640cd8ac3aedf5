package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * When a screen pushed over the booking form (estimate confirm, not-allowed notice) is closed and
 * the form shows again, closes the keyboard left open by that screen.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final BookingFragment fragment;

    public BackStackListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackStackChanged() {
        // Fires on every push and pop. Only when the form is visible again is the keyboard hidden.
        if (fragment.isVisible()) {
            fragment.hideKeyboard();
        }
    }
}
