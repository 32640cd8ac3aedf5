/*
 * Dialog button handler that returns the payment choice to the caller: it fills the host
 * activity's intent with the pay method, welfare, offset and an optional group key, sets RESULT_OK
 * (-1), and closes the host.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obtetec.gettaxi.pay.select.PaySelectActivity;

public final class PaySelectConfirmListener2 implements DialogInterface.OnClickListener {

    public final WelfareConfirmAction owner;

    public PaySelectConfirmListener2(WelfareConfirmAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WelfareConfirmAction action = this.owner;
        Intent intent = action.host.topActivity.getIntent();
        Bundle bundle = BundleFactory.createWithInt(2, "paymethod");
        bundle.putSerializable("selectedWelfare", action.host.selectedWelfare);
        // Storing null under selectedOffset makes putExtras replace any earlier offset already in
        // the intent.
        bundle.putSerializable("selectedOffset", null);
        // Assumes topActivity is a PaySelectActivity; an empty group key is left out just like
        // null.
        if (((PaySelectActivity)action.host.topActivity).selectedPayGroupKey != null && ((PaySelectActivity)action.host.topActivity).selectedPayGroupKey.length() > 0) {
            bundle.putString("modeSwitch", ((PaySelectActivity)action.host.topActivity).selectedPayGroupKey);
        }

        intent.putExtras(bundle);
        action.host.topActivity.setResult(-1, intent);
        action.host.close();
    }
}
