package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class DismissAndFinishListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DismissAndFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before finishing; the cast requires the activity to be a
        // BaseActivity2 or a ClassCastException is thrown.
        dialog.dismiss();
        ((BaseActivity2)activity).finish();
    }
}
