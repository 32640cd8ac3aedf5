/*
 * Task that hides the given banner view by setting it to View.GONE, so it also stops taking up
 * layout space.
 */
package unnamed;

import zendesk.ui.android.common.buttonbanner.ButtonBannerView;

public final class HideBannerRunnable2 implements Runnable {
    public final ButtonBannerView banner;

    public HideBannerRunnable2(ButtonBannerView buttonBannerView) {
        this.banner = buttonBannerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = ButtonBannerView.G;
        this.banner.setVisibility(8);
    }
}
