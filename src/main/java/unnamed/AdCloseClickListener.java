package unnamed;

import android.app.Activity;
import android.view.View;

/** The close button of a popup ad: stops the countdown and closes the screen showing the ads. */
public final class AdCloseClickListener implements View.OnClickListener {

    public final AdvertisementAdapter adapter;

    public AdCloseClickListener(AdvertisementAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Cancelled and cleared before finishing, so the countdown cannot reach onFinish on the
        // closed screen.
        if (adapter.timer != null) {
            adapter.timer.cancel();
            adapter.timer = null;
        }
        // A context that is not an Activity only stops the timer.
        if (adapter.context instanceof Activity) {
            ((Activity) adapter.context).finish();
        }
    }
}
