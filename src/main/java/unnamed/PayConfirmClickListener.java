/*
 * Dialog button handler for the PayMpayConfirmV2 screen. It clears the app-wide couponState,
 * returns RESULT_OK with no data intent, finishes the activity and dismisses the dialog. The
 * button index is ignored, so every button does the same.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

public final class PayConfirmClickListener implements DialogInterface.OnClickListener {
    public final PayMpayConfirmV2 activity;

    public PayConfirmClickListener(PayMpayConfirmV2 paympayConfirmV2) {
        this.activity = paympayConfirmV2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BaseActivity2 baseActivity = this.activity;
        baseActivity.app.couponState = null;
        this.activity.setResult(Activity.RESULT_OK, null);
        this.activity.finish();
        dialogInterface.dismiss();
    }
}
