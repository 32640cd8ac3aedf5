package unnamed;

import android.view.View;

import com.obtetec.gettaxi.ActivityDebug;

/**
 * The debug screen's back button: closes the screen.
 */
public final class DebugClickListener implements View.OnClickListener {
    public final ActivityDebug activity;

    public DebugClickListener(ActivityDebug activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No result is set, so the calling screen gets none.
        activity.finish();
    }
}
