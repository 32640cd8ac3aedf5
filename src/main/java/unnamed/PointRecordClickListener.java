/*
 * Click listener that calls startCallCarActivity on the point record activity, choosing a mode
 * number from the activity's mode string.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.mPoint.ActivityPointRecord;

public final class PointRecordClickListener implements View.OnClickListener {
    public final ActivityPointRecord activity;

    public PointRecordClickListener(ActivityPointRecord activityPointRecord) {
        this.activity = activityPointRecord;
    }

    @Override
    public final void onClick(View view) {
        ActivityPointRecord activityPointRecord = this.activity;
        String str = activityPointRecord.mode;
        int i = 5;
        // Only mode "2" maps to 4; "0" and every other string keep 5.
        if (!str.equals("0")) {
            if (str.equals("2")) {
                i = 4;
            }
        }
        ActivityPointRecord activityPointRecord2 = this.activity;
        activityPointRecord.startCallCarActivity(activityPointRecord2, null, true, i, null);
    }
}
