package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;

/**
 * Keeps the ends of the address search lists above the keyboard: while the keyboard is open
 * each list gets a bottom padding of the keyboard's height.
 */
public final class DecorLayoutListener implements OnApplyWindowInsetsListener {
    public final AutocompleteAddress activity;

    public DecorLayoutListener(AutocompleteAddress activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        // Only the keyboard part of the insets counts, and a closed keyboard gives 0.
        int bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        // A bottom of 0 takes the padding away again when the keyboard closes.
        setBottomPadding(activity.autocompleteList, bottom);
        setBottomPadding(activity.historyList, bottom);
        setBottomPadding(activity.favoriteList, bottom);
        // The insets are passed on to the view's default handling, so other handling still sees
        // them.
        return ViewCompat.onApplyWindowInsets(view, insets);
    }

    private static void setBottomPadding(View list, int bottom) {
        // Each list may be null and is then skipped.
        if (list != null) {
            // Left, top and right padding are kept.
            list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), bottom);
        }
    }
}
