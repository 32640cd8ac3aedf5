package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.mPoint.ActivityPointAdd;
import com.obtetec.gettaxi.mPoint.ActivityPointRecord;

/**
 * Opens the point records for the same mode, and for mode "2" the same payer company.
 */
public final class MpointRecordClickListener implements View.OnClickListener {
    public final ActivityPointAdd activity;

    public MpointRecordClickListener(ActivityPointAdd activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ActivityPointRecord.class);
        // The records open in the same mode as this top-up screen.
        intent.putExtra("mode", activity.mode);
        // Without a signing no extra is put, so the records screen gets no "signing" extra.
        if (activity.signing != null) {
            intent.putExtra("signing", activity.signing);
        }
        activity.startActivity(intent);
    }
}
