package unnamed;

import android.view.View;

import com.obtetec.gettaxi.mPoint.ActivityPointApply;

/**
 * Back button of the discount application screen.
 */
public final class PointApplyBackClickListener implements View.OnClickListener {
    public final ActivityPointApply activity;

    public PointApplyBackClickListener(ActivityPointApply activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only closes the screen; unlike the add-points back button, the keyboard is not hidden
        // first.
        activity.finish();
    }
}
