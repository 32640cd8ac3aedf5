package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.pay.PayRecentRecord;

/**
 * Closes the recent payment list once the no-records notice is confirmed.
 */
public final class RecordNotFoundClickListener implements DialogInterface.OnClickListener {
    public final PayRecentRecord activity;

    public RecordNotFoundClickListener(PayRecentRecord activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissed before the activity finishes, so no dialog window outlives the activity.
        dialog.dismiss();
        activity.finish();
    }
}
