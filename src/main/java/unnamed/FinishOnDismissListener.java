package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A cancel, a button click and a direct run all end the same way, by finishing the activity.
 */
public final class FinishOnDismissListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {
    public final Activity activity;

    /**
     * The constructor takes a BaseActivity2, but the field stores it as a plain Activity.
     */
    public FinishOnDismissListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.run();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.run();
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
