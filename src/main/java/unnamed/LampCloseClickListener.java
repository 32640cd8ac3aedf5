package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.ActivityLampColor;

/**
 * Close button of the lamp colour screen.
 */
public final class LampCloseClickListener implements View.OnClickListener {
    public final ActivityLampColor activity;

    public LampCloseClickListener(ActivityLampColor activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishing returns to the screen that opened this one; no result is set.
        activity.finish();
    }
}
