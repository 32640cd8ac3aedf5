package unnamed;

import android.view.View;

import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * Asks for the fare estimate again, e.g. after a failed estimate.
 */
public final class FareEstimateClickListener implements View.OnClickListener {
    public final TWDDActivity activity;

    public FareEstimateClickListener(TWDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A retry uses the same entry point as the first estimate, so it follows the normal
        // estimate path.
        activity.estimateFareAsync();
    }
}
