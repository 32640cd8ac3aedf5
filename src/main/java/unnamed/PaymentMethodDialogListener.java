/*
 * Dialog handler that dismisses the dialog and opens the payment screen matching methodName. It
 * passes a "page" marker and the current origin address, and the result returns to CallCarActivity
 * under request code 15.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.pay.PayNewEZPay;
import com.obtetec.gettaxi.pay.PayNewPxPay;
import com.obtetec.gettaxi.pay.iCashPay.PayNewICashPay;

public final class PaymentMethodDialogListener implements DialogInterface.OnClickListener {
    public final CallCarActivity activity;
    public final String methodName;

    public PaymentMethodDialogListener(CallCarActivity callCarActivity, String str) {
        this.activity = callCarActivity;
        this.methodName = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Bundle bundle = new Bundle();
        boolean active = CallCarActivity.active;
        CallCarActivity callCarActivity = this.activity;
        // Names are matched against localized string resources, EZ first then iCash; any other
        // name falls through to the PxPay screen.
        Intent intent = this.methodName.equals(callCarActivity.app.getString(R.string.mpay_ez_pay)) ? new Intent(callCarActivity, PayNewEZPay.class) : this.methodName.equals(callCarActivity.app.getString(R.string.mpay_icash_pay)) ? new Intent(callCarActivity, PayNewICashPay.class) : new Intent(callCarActivity, PayNewPxPay.class);
        bundle.putString("page", "paymethod");
        // The origin is read from the static AppSession.dispatchInfo at click time, not when the
        // listener was built.
        bundle.putSerializable("originAddr", AppSession.dispatchInfo.getOrigin());
        intent.putExtras(bundle);
        // Request code 15 is what the activity's result handler sees when the payment screen
        // returns.
        callCarActivity.startActivityForResult(intent, 15);
    }
}
