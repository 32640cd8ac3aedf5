/*
 * Click handler that stops the host panel's countdown and then, if a navigation listener is
 * attached, asks it to show navigation from the panel's stored route, car and order data.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener3 implements View.OnClickListener {
    public final BookingPanel host;

    public ActionClickListener3(final BookingPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.stopCountdown(); // 停止倒數動畫

        // 顯示司機navigation
        if (host.navigationListener != null) {
            // Navigation is requested without forcing it. The countdown is stopped even when no
            // listener is set.
            boolean isForceNavi = false;
            host.navigationListener.showNavigation(
                    host.origin,
                    host.destination,
                    host.waypoints,
                    host.carInfo,
                    host.orderInfo,
                    isForceNavi);
        }
    }
}
