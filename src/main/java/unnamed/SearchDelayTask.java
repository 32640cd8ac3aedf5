package unnamed;

import android.os.CountDownTimer;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;

/**
 * Waits 500 ms after the last keystroke of the address search, then runs the place search for the
 * text ({@link SearchQueryTask}); a new keystroke cancels it.
 */
public final class SearchDelayTask extends CountDownTimer {
    public final AutocompleteAddress activity;
    public final String text;

    public SearchDelayTask(AutocompleteAddress activity, String text) {
        // Total and interval are both 500 ms, so ticks carry nothing and only onFinish acts.
        super(500, 500);
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // No search is started for a screen that is closing.
        if (activity.isFinishing()) {
            return;
        }
        // Kept on the activity so a later keystroke can find and replace it.
        activity.queryTask = new SearchQueryTask(activity, text);
        activity.uiHandler.post(activity.queryTask);
    }
}
