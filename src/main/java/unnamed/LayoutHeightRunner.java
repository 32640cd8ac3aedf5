/*
 * Runnable that applies a given height to a panel's video layout and its image, and shows the
 * resize button only when the panel is not wide. It then asks the hosting activity to recompute
 * its ad and bottom-sheet sizing. The host is reached through the owning PanelHolder's activity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.MainActivity;

public final class LayoutHeightRunner implements Runnable {
    public final int height;
    public final PanelHolder owner;
    public final PanelHolder.PanelState holder;

    public LayoutHeightRunner(PanelHolder owner, PanelHolder.PanelState holder, int height) {
        this.owner = owner;
        this.holder = holder;
        this.height = height;
    }

    @Override
    public final void run() {
        BaseActivity2 rootActivity = owner.activity;
        PanelHolder.PanelState state = holder;

        View sideRoot = state.videoViewLayout;
        ViewGroup.LayoutParams p1 = sideRoot.getLayoutParams();
        p1.height = height;
        // The modified params are set back so the view is laid out again with the new height.
        sideRoot.setLayoutParams(p1);

        View imageView = state.image;
        ViewGroup.LayoutParams p2 = imageView.getLayoutParams();
        p2.height = height;
        imageView.setLayoutParams(p2);

        // A wide panel hides the resize button, and a narrow one shows it.
        state.resizeButton.setVisibility(state.wide ? View.GONE : View.VISIBLE);

        // The two type checks are independent, and an activity of neither type gets only the
        // resizing above.
        if (rootActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) rootActivity;
            mainActivity.setAdHeight(false);
            mainActivity.scheduleBottomSheetHeight();
        }
        if (rootActivity instanceof GmapMainActivity) {
            GmapMainActivity gmapMainActivity = (GmapMainActivity) rootActivity;
            gmapMainActivity.updateAdPagerHeight(false);
            gmapMainActivity.registerLayoutListener();
        }
    }
}
