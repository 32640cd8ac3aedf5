package unnamed;

import android.view.View;

import com.obtetec.gettaxi.mPoint.ActivityPointRecord;

/**
 * The point record screen's call-taxi button: opens the call-car page from the current location,
 * with no pay method chosen in advance.
 */
public final class PointRecordCallTaxiListener implements View.OnClickListener {
    public final ActivityPointRecord activity;

    public PointRecordCallTaxiListener(ActivityPointRecord activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The screen passes itself as the first argument; the null, true, 0 and null that follow
        // are the same on every tap.
        activity.startCallCarActivity(activity, null, true, 0, null);
    }
}
