/*
 * A Runnable that is posted with a delay and then acts on MainActivity according to kind. The only
 * branch reopens the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.obtetec.gettaxi.callcar.MainActivity;

/**
 * Runs a step of the text home a moment later; kind 0 opens the keyboard again for the row that
 * was just cleared.
 */
public final class DelayedActivityTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public DelayedActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The isFinishing check keeps the keyboard from being toggled for an activity that is
        // closing. For any other kind, run() does nothing.
        if (kind == 0 && !activity.isFinishing()) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
