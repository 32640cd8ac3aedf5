package unnamed;

import android.view.View;

import com.obtetec.gettaxi.mPoint.ActivityPointAdd;

/**
 * Back button of the add-points screen.
 */
public final class PointAddBackClickListener implements View.OnClickListener {
    public final ActivityPointAdd activity;

    public PointAddBackClickListener(ActivityPointAdd activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden first, while this screen still has focus; finishing alone may
        // leave it showing.
        activity.hideKeyboard();
        activity.finish();
    }
}
