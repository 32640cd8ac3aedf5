package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.mPoint.ActivityPointAdd;

/**
 * Dialog click handler that opens ActivityPointAdd for a result. It picks the mode extra and the
 * request code from the selected pay method's UI type.
 */
public final class PayMethodDialogListener implements DialogInterface.OnClickListener {
    public final CallCarActivity activity;

    public PayMethodDialogListener(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent myIntent = new Intent(activity, ActivityPointAdd.class);
        Bundle bundle = new Bundle();
        // Pay UI 5 gives mode "0" and request code 9; any other value gives mode "5" and request
        // code 12. getSelectedPayMethod must be non-null for both reads.
        bundle.putString(
                "mode",
                AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 5 ? "0" : "5"
        );
        myIntent.putExtras(bundle);
        activity.startActivityForResult(
                myIntent,
                AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 5 ? 9 : 12
        );
    }
}
