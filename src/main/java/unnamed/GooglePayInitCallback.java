package unnamed;

import android.view.View;

/**
 * Once Google Pay readiness is known, rebuilds the Google Pay list of the selection page and shows
 * it only when it holds a card.
 */
public final class GooglePayInitCallback implements Runnable {
    public final PaySelectFragment fragment;

    public GooglePayInitCallback(PaySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // If the page has lost its activity or list by the time readiness is known, nothing is
        // rebuilt.
        if (fragment.activity == null || fragment.googlePayList == null) {
            return;
        }
        fragment.setupGooglePayList();
        // A missing adapter counts as no card, so the list stays hidden.
        boolean hasCard = fragment.googlePayList.getAdapter() != null && fragment.googlePayList.getAdapter().getCount() > 0;
        fragment.googlePayList.setVisibility(hasCard ? View.VISIBLE : View.GONE);
    }
}
