package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.mPoint.ActivityPointAdd;
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

/**
 * "Add points" in the not-enough-points notice: opens the point top-up screen.
 */
public final class AddPointListener implements DialogInterface.OnClickListener {
    public final PayMpaySelectPaymethod activity;

    public AddPointListener(PayMpaySelectPaymethod activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The notice is closed before the top-up screen starts. The payment screen stays
        // underneath.
        dialog.dismiss();
        activity.startActivity(new Intent(activity, ActivityPointAdd.class));
    }
}
