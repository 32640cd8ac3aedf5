/*
 * Clears one route point when its clear button is tapped.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.obtetec.gettaxi.callcar.MainActivity;

import java.util.concurrent.ExecutorService;

public final class ClearInputClickListener implements View.OnClickListener {
    public final int position;
    public final EditText inputField;
    public final MainActivity activity;

    public ClearInputClickListener(MainActivity activity, int position, EditText inputField) {
        this.activity = activity;
        this.position = position;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(View view) {
        ExecutorService executor = MainActivity.executor;
        MainActivity activity = this.activity;
        // Schedules a task with code 0 on the activity after 300 ms, on a Handler bound to the
        // current thread's looper.
        new Handler().postDelayed(new DelayedActivityTask(activity, 0), 300L);
        int position = this.position;
        // Refreshes the points for this slot before the shared dispatch data is cleared below.
        activity.refreshPoints(position, true, false);
        // Keeps the list's size and sets the slot to null rather than removing it, so later
        // positions keep their indexes.
        AppSession.dispatchInfo.getPoint().set(position, null);
        this.inputField.setText("");
    }
}
