package unnamed;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.CallCarLayoutManager;

/**
 * Scrolls the call-car screen's condition list until a row is at its top, once the list has been
 * laid out; the selected row is kept for the caller's bookkeeping.
 */
public final class ScrollToPositionTask implements Runnable {
    public final CallCarActivity activity;
    public final int position;
    /**
     * Kept for the caller; run never reads it.
     */
    public final int selectedPosition;

    public ScrollToPositionTask(CallCarActivity activity, int position, int selectedPosition) {
        this.activity = activity;
        this.position = position;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void run() {
        // The screen may be closing or the list not yet built by the time this runs; either case
        // skips the scroll.
        if (activity.isFinishing() || activity.conditionList == null) {
            return;
        }
        // A new scroller on each run, since a smooth scroller is meant to be started only once.
        CallCarLayoutManager scroller = new CallCarLayoutManager(activity);
        scroller.setTargetPosition(position);
        activity.conditionList.getLayoutManager().startSmoothScroll(scroller);
    }
}
