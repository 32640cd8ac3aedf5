/*
 * Runnable that hides the held connection banner by setting its visibility to 8, which is
 * View.GONE, whenever it runs.
 */
package unnamed;

import zendesk.ui.android.common.connectionbanner.ConnectionBannerView;

public final class HideBannerRunnable implements Runnable {
    public final ConnectionBannerView view;

    public HideBannerRunnable(ConnectionBannerView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        int i = ConnectionBannerView.i;
        view.setVisibility(8);
    }
}
