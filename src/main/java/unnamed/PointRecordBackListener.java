package unnamed;

import android.view.View;

import com.obtetec.gettaxi.mPoint.ActivityPointRecord;

/**
 * The point record screen's back button: closes the screen.
 */
public final class PointRecordBackListener implements View.OnClickListener {
    public final ActivityPointRecord activity;

    public PointRecordBackListener(ActivityPointRecord activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No result is set, so a caller waiting for one gets RESULT_CANCELED.
        activity.finish();
    }
}
