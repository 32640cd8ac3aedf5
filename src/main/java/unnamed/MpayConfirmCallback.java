/*
 * Handles the result map of a payment confirmation for PayMpayConfirmV2. It dismisses the progress
 * dialog, then either shows a no-response dialog whose button goes through FinishClickListener, or
 * copies mvpn, amt and mid into the app's couponState and refreshes the pay info.
 */
package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

import java.util.HashMap;

public final class MpayConfirmCallback implements ResultCallback5<HashMap<String, String>> {
    public final PayMpayConfirmV2 payActivity;

    public MpayConfirmCallback(PayMpayConfirmV2 payMpayConfirmV2) {
        this.payActivity = payMpayConfirmV2;
    }

    @Override
    public final void onResult(HashMap<String, String> result) {
        DialogHelper.dismissProgressDialog();
        // A null map is treated as no response; the dialog's title, message and button text come
        // from string resources.
        if (result == null) {
            PayMpayConfirmV2 payMpayConfirmV2 = this.payActivity;
            DialogHelper.showDialogForResult(payMpayConfirmV2, payMpayConfirmV2.app.getString(R.string.note), this.payActivity.app.getString(R.string.no_resp), this.payActivity.app.getString(R.string.ok), new FinishClickListener(this));
        } else {
            // All three updates depend on amt being non-empty, and amt must be present or
            // get("amt") returns null and equals throws. With an empty amt, couponState stays as
            // it was, but refreshPayInfo still runs.
            if (!result.get("amt").equals("")) {
                this.payActivity.app.couponState.setSid(result.get("mvpn"));
            }
            if (!result.get("amt").equals("")) {
                this.payActivity.app.couponState.setAmount(result.get("amt"));
            }
            if (!result.get("amt").equals("")) {
                this.payActivity.app.couponState.mid = result.get("mid");
            }
            this.payActivity.refreshPayInfo();
        }
    }
}
