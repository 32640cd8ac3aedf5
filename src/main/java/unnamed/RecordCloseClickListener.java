package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayRecentRecord;

/**
 * Closes the recent payment list.
 */
public final class RecordCloseClickListener implements View.OnClickListener {
    public final PayRecentRecord activity;

    public RecordCloseClickListener(PayRecentRecord activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No result is set, so the caller receives RESULT_CANCELED.
        activity.finish();
    }
}
