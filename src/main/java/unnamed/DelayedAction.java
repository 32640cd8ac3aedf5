package unnamed;

import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * One Runnable shared by three posted actions; kind selects the action, and target must have the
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
                ((BookingOptionsFragment) target).getBinding().scrollView.fullScroll(130);
                break;
            }
            case 1: {
                ((com.facebook.internal.b_2.a) target).a();
                break;
            }
            // Every kind other than 0 and 1 is treated as a TWDDActivity.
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
