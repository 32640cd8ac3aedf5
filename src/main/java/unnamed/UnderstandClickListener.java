package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Understand" button of a notice dialog: closes it, and also closes the screen it was given,
 * which cannot go on without what the notice asks for.
 */
public final class UnderstandClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    /**
     * Without an activity, only the dialog closes.
     */
    public UnderstandClickListener() {
        this.activity = null;
    }

    public UnderstandClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A screen that is already finishing is not finished again.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
