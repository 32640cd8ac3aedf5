package unnamed;

import android.view.View;

import com.obtetec.gettaxi.ActivityDebug;

public final class DebugLongClickListener implements View.OnLongClickListener {
    public final ActivityDebug activity;

    public DebugLongClickListener(ActivityDebug activityDebug) {
        this.activity = activityDebug;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Copies the login JSON text; returning false leaves the long click unconsumed.
        ActivityDebug.copyToClipboard(this.activity, this.activity.loginJsonText);
        return false;
    }
}
