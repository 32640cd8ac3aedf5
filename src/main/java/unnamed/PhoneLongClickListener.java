package unnamed;

import android.view.View;

import com.obtetec.gettaxi.ActivityDebug;

/**
 * A long press on the debug screen's phone copies that text; the press is left unconsumed.
 */
public final class PhoneLongClickListener implements View.OnLongClickListener {
    public final ActivityDebug activity;

    public PhoneLongClickListener(ActivityDebug activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ActivityDebug.copyToClipboard(this.activity, this.activity.phoneText);
        // Returning false leaves the press unconsumed, so other long-press handling still runs.
        return false;
    }
}
