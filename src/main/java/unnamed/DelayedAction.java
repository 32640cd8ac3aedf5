package unnamed;

import android.view.View;
import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * One Runnable shared by two posted actions; kind selects the action, and target must have the
 * matching type or the cast throws.
 */
public final class DelayedAction implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // 130 == View.FOCUS_DOWN
                ((BookingOptionsFragment) target).getBinding().scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            }
            // Every kind other than 0 is treated as a TWDDActivity.
            default: {
                TWDDActivity twdd = (TWDDActivity) target;
                MarkerItem markerItem = twdd.originMarker;
                // The origin marker may not exist yet, so it is refreshed only when set.
                if (markerItem != null) {
                    markerItem.showInfoWindow();
                }
                break;
            }
        }
    }
}
