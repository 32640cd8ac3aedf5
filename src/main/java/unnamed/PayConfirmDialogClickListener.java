/*
 * Handles the confirm button of a payment dialog. It dismisses the dialog, chooses the payment
 * screen from the method name, and starts it with a page tag plus the mvpn and amount from the
 * app's pay info.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obtetec.gettaxi.pay.PayMpayConfirmV2;
import com.obtetec.gettaxi.pay.PayNewEZPay;
import com.obtetec.gettaxi.pay.PayNewPxPay;
import com.obtetec.gettaxi.pay.iCashPay.PayNewICashPay;

public final class PayConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final PayMpayConfirmV2 activity;
    public final String paymentMethod;

    public PayConfirmDialogClickListener(PayMpayConfirmV2 activity, String paymentMethod) {
        this.activity = activity;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PayMpayConfirmV2 activity = this.activity;
        String paymentMethod = this.paymentMethod;
        int i = PayMpayConfirmV2.DEFAULT_CODE;
        Intent intent;
        dialog.dismiss();
        // Only the exact strings "ezpay" and "icashpay" are matched. Any other value, including a
        // different letter case, opens PayNewPxPay. A null method throws here, after the dialog is
        // already dismissed.
        if (paymentMethod.equals("ezpay")) {
            intent = new Intent(activity, PayNewEZPay.class);
        } else if (paymentMethod.equals("icashpay")) {
            intent = new Intent(activity, PayNewICashPay.class);
        } else {
            intent = new Intent(activity, PayNewPxPay.class);
        }
        // The page tag is fixed to "payconfirm". mvpn and amt are copied from
        // activity.app.payInfo, which must be set by the time of the click.
        Bundle bundle = BundleFactory2.bundleOf("page", "payconfirm");
        bundle.putString("mvpn", activity.app.payInfo.mvpn);
        bundle.putString("amt", activity.app.payInfo.amount);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
