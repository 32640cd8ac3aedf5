/*
 * On dialog confirmation, hands the chosen payment back to whoever started the hosting activity.
 * It adds the pay UI code, a null welfare entry, the offset when one is set, and the selected pay
 * group key when it is non-empty to the activity's own intent, sets that as an OK result and
 * leaves the fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obtetec.gettaxi.bean.Offset;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.pay.select.PaySelectActivity;

public final class PaySelectConfirmListener implements DialogInterface.OnClickListener {
    public final PayMethod payMethod;
    public final PaySelectFragment paySelectFragment;

    public PaySelectConfirmListener(PaySelectFragment paySelectFragment, PayMethod payMethod) {
        this.paySelectFragment = paySelectFragment;
        this.payMethod = payMethod;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PaySelectFragment paySelectFragment = this.paySelectFragment;
        // The launching intent is reused as the result, so any extras it already carried remain
        // alongside the ones added below.
        Intent intent = paySelectFragment.activity.getIntent();
        Bundle bundle = new Bundle();
        bundle.putInt("paymethod", this.payMethod.getPayUi());
        // selectedWelfare is put on every confirmation, as null, so the receiver finds the key
        // with no value.
        bundle.putSerializable("selectedWelfare", null);
        Offset offset = paySelectFragment.offset;
        if (offset != null) {
            bundle.putSerializable("selectedOffset", offset);
        }
        BaseActivity2 activity = paySelectFragment.activity;
        // The host activity is cast to PaySelectActivity here; another host would throw
        // ClassCastException.
        if (((PaySelectActivity) activity).selectedPayGroupKey != null && ((PaySelectActivity) activity).selectedPayGroupKey.length() > 0) {
            bundle.putString("modeSwitch", ((PaySelectActivity) paySelectFragment.activity).selectedPayGroupKey);
        }
        intent.putExtras(bundle);
        paySelectFragment.activity.setResult(Activity.RESULT_OK, intent);
        // The result is set before leaving, so it is in place if this step ends the activity.
        paySelectFragment.popBackStackOrFinish();
    }
}
