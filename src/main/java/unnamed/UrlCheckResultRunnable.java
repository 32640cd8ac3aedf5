package unnamed;

import com.obtetec.gettaxi.menu.MenuTravelDetail;

/**
 * Hands the answer of UrlContentChecker to the trip detail on its UI thread: whether the cancel
 * receipt page has one to show.
 */
public final class UrlCheckResultRunnable implements Runnable {
    public final MenuTravelDetail activity;
    public final boolean hasContent;

    public UrlCheckResultRunnable(MenuTravelDetail activity, boolean hasContent) {
        this.activity = activity;
        this.hasContent = hasContent;
    }

    @Override
    public final void run() {
        // This runs on the UI thread, so the flag is written where the screen reads it. Nothing is
        // redrawn here.
        activity.canCancelReceipt = hasContent;
    }
}
