package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayDriverRefused;

/**
 * Opens the driver-refused payment screen and closes the screen it came from (the method selection
 * or the customer service screen) so back does not return to it.
 */
public final class DriverRefusedClickListener implements View.OnClickListener {
    public final Activity mActivity;

    public DriverRefusedClickListener(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.mActivity, PayMpayDriverRefused.class);
        this.mActivity.startActivity(intent);
        this.mActivity.finish();
    }
}
