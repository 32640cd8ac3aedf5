package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayDriverRefused;

/**
 * Calls customer service; without call permission it asks for it.
 */
public final class CallCsClickListener implements View.OnClickListener {
    public final PayMpayDriverRefused activity;

    public CallCsClickListener(PayMpayDriverRefused activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The call dialog is shown only with permission. The number is read from loginInfo at tap
        // time.
        if (activity.hasCallPhonePermission()) {
            TaxiHelper.showCallDialog(activity, activity.app.loginInfo.serviceTel, "9");
        } else {
            activity.requestCallPermission();
        }
    }
}
