package unnamed;

import android.app.Activity;
import android.view.View;

/** The skip button: leaves the ads, closing the login guide or the popup that shows them. */
public final class SkipClickListener implements View.OnClickListener {

    public final AdvertisementAdapter adapter;

    public SkipClickListener(AdvertisementAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The timer is stopped before closing so it cannot fire afterwards. It is cleared so a
        // second tap skips this.
        if (adapter.timer != null) {
            adapter.timer.cancel();
            adapter.timer = null;
        }
        // The login guide takes precedence. If there is none and the context is not an Activity,
        // nothing closes.
        if (adapter.loginGuide != null) {
            adapter.loginGuide.finish();
        } else if (adapter.context instanceof Activity) {
            ((Activity) adapter.context).finish();
        }
    }
}
