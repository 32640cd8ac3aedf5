package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.obtetec.gettaxi.callcar.RatingRecordActivity;

/**
 * Lets the advice field of the rating record screen scroll its own text: while a finger is on it,
 * the surrounding scroll view does not take the gesture.
 */
public final class AdviceEditTouchListener implements View.OnTouchListener {
    public final RatingRecordActivity activity;

    public AdviceEditTouchListener(RatingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getParent() != null) {
            int action = event.getActionMasked();
            boolean holding = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            view.getParent().requestDisallowInterceptTouchEvent(holding);
        }
        return false;
    }
}
