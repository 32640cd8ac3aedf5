package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayDriverRefused;
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

/**
 * Opens the driver-refused payment screen and closes the selection screen so back does not return
 * to it.
 */
public final class DriverRefusedClickListener implements View.OnClickListener {
    public final PayMpaySelectPaymethod mActivity;

    public DriverRefusedClickListener(PayMpaySelectPaymethod activity) {
        this.mActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.mActivity, PayMpayDriverRefused.class);
        this.mActivity.startActivity(intent);
        this.mActivity.finish();
    }
}
