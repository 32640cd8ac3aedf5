package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen.
 */
public final class BackButtonClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Works for any activity; finishing is all it does.
        activity.finish();
    }
}
