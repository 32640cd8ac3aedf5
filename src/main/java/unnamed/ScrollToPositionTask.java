package unnamed;

import com.obtetec.gettaxi.callcar.CallCarActivity;

/**
 * Scrolls the call-car screen's condition list to a row once the list has been laid out; the
 * selected row is kept for the caller's bookkeeping.
 */
public final class ScrollToPositionTask implements Runnable {
    public final CallCarActivity activity;
    public final int position;
    public final int selectedPosition;

    public ScrollToPositionTask(CallCarActivity activity, int position, int selectedPosition) {
        this.activity = activity;
        this.position = position;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.conditionList == null) {
            return;
        }
        activity.conditionList.smoothScrollToPosition(position);
    }
}
