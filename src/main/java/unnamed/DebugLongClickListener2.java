/*
 * Long-click handler that copies the debug activity's loginJsonText to the clipboard. It returns
 * false, so the long click is not reported as consumed.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.ActivityDebug;

public final class DebugLongClickListener2 implements View.OnLongClickListener {
    public final ActivityDebug mActivity;

    public DebugLongClickListener2(ActivityDebug activity) {
        this.mActivity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        ActivityDebug.copyToClipboard(this.mActivity, this.mActivity.loginJsonText);
        return false;
    }
}
