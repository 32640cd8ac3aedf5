/*
 * Touch listener that, when the finger is released, tells the main activity to refresh points for
 * its stored index, passing true and false.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.obtetec.gettaxi.callcar.MainActivity;

import java.util.concurrent.ExecutorService;

public final class TouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public final int index;

    public TouchListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ExecutorService executor = MainActivity.executor;
        // Action 1 is ACTION_UP
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.refreshPoints(this.index, true, false);
            // Returns false in every case, so the event is never consumed and the view's own
            // handling still runs.
            return false;
        }
        return false;
    }
}
