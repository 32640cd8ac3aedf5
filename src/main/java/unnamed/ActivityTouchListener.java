/*
 * Touch listener that asks the main activity to refresh points for its stored position whenever a
 * finger lifts off the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.obtetec.gettaxi.callcar.MainActivity;

import java.util.concurrent.ExecutorService;

public final class ActivityTouchListener implements View.OnTouchListener {

    public final MainActivity activity;
    public final int position;

    public ActivityTouchListener(MainActivity a, int idx) {
        this.activity = a;
        this.position = idx;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ExecutorService executorService = MainActivity.executor;
        if(event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.refreshPoints(this.position, true, false);
        }
        // Returning false leaves the event unconsumed, so the view's own click and scroll handling
        // still runs after the refresh.
        return false;
    }
}
