package unnamed;

import android.view.View;

import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * Locates the user again and makes the current position the origin.
 */
public final class RetargetClickListener implements View.OnClickListener {
    public final TWDDActivity activity;

    public RetargetClickListener(TWDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each click starts a new locate. Repeated clicks are not throttled here.
        activity.locateCurrentPosition();
    }
}
