/*
 * Applies a new height to an AdPanelController's ad panel, then has the hosting screen update its
 * own layout. The video container and the image get the same height, and the resize button is
 * shown only when the panel is not wide. The MainActivity or GmapMainActivity hooks then receive
 * the controller's expanded flag, while other hosts get only the view changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.MainActivity;

public final class PanelHeightUpdater implements Runnable {
    public final AdPanelController controller;
    public final int height;

    public PanelHeightUpdater(AdPanelController controller, int height) {
        this.controller = controller;
        this.height = height;
    }

    @Override
    public final void run() {
        AdPanelController controller = this.controller;
        BaseActivity2 host = controller.host;
        // Each params object is set again after its height changes, so the view requests a new
        // layout; changing the field alone would not be applied.
        ViewGroup.LayoutParams lp = controller.panelState.videoViewLayout.getLayoutParams();
        lp.height = height;
        controller.panelState.videoViewLayout.setLayoutParams(lp);
        ViewGroup.LayoutParams lpImg = controller.panelState.image.getLayoutParams();
        lpImg.height = height;
        controller.panelState.image.setLayoutParams(lpImg);
        AdPanelController.PanelState holder = controller.panelState;
        holder.resizeButton.setVisibility(holder.wide ? View.GONE : View.VISIBLE);
        if (host instanceof MainActivity) {
            MainActivity ma = (MainActivity) host;
            ma.setAdHeight(controller.expanded);
            ma.scheduleBottomSheetHeight();
        }
        if (host instanceof GmapMainActivity) {
            GmapMainActivity gm = (GmapMainActivity) host;
            gm.updateAdPagerHeight(controller.expanded);
            gm.registerLayoutListener();
        }
    }
}
