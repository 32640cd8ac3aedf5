package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.mPoint.ActivityPointApply;
import com.obtetec.gettaxi.mPoint.ActivityPointRecord;

/**
 * The point record screen's take-out button: opens the point application screen.
 */
public final class PointTakeOutClickListener implements View.OnClickListener {
    public final ActivityPointRecord activity;

    public PointTakeOutClickListener(ActivityPointRecord activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Started without extras or a request code, so the application screen gets no data and
        // returns nothing here.
        activity.startActivity(new Intent(activity, ActivityPointApply.class));
    }
}
