package unnamed;

import android.view.View;

import com.obtetec.gettaxi.ActivityDebug;

/**
 * A long press on the debug screen's login version copies that text; the press is left unconsumed.
 */
public final class LoginVersionLongClickListener implements View.OnLongClickListener {
    public final ActivityDebug activity;

    public LoginVersionLongClickListener(ActivityDebug activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ActivityDebug.copyToClipboard(this.activity, this.activity.loginVersionText);
        // False leaves the long press unconsumed, so the view may still run its own long-click
        // handling.
        return false;
    }
}
