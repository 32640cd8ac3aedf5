/*
 * Counts taps in the register activity's resendCount field and opens the debug activity on every
 * third tap.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.ActivityDebug;
import com.obtetec.gettaxi.login.ActivityRegister;

public final class DebugTapListener implements View.OnClickListener {
    public final ActivityRegister activity;

    public DebugTapListener(ActivityRegister activityRegister) {
        this.activity = activityRegister;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityRegister activityRegister = this.activity;
        int i = activityRegister.resendCount + 1;
        activityRegister.resendCount = i;
        // The count is reset before launching, so taps 3, 6 and 9 each open the screen. The
        // counter lives on the activity, so any other code that writes resendCount shifts this
        // count.
        if (i == 3) {
            activityRegister.resendCount = 0;
            Intent intent = new Intent(activityRegister, ActivityDebug.class);
            activityRegister.startActivity(intent);
        }
    }
}
