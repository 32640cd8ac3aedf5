package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.bean.Offset;
import com.obtetec.gettaxi.pay.select.PaySelectActivity;

/**
 * Confirms the offset picked on the pay-select page. The host's offset listener records it (and
 * closes the screen when none is picked); a picked offset is returned as the pay-select result.
 */
public final class OffsetConfirmClickListener implements View.OnClickListener {
    public final PaymentSelectFragment fragment;

    public OffsetConfirmClickListener(PaymentSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Offset offset = fragment.getSelectedOffset();
        // The host listener is told before the null check, so it also hears when nothing is
        // picked.
        if (fragment.getOnOffsetSelected() != null) {
            fragment.getOnOffsetSelected().onOffsetSelected(offset);
        }
        // With no offset, no result is set and the screen stays to the listener.
        if (offset == null) {
            return;
        }
        BaseActivity2 activity = fragment.activity;
        // The launching intent is reused as the result, so its extras go back too, with the keys
        // below overwriting them.
        Intent intent = activity.getIntent();
        Bundle bundle = new Bundle();
        bundle.putInt("paymethod", fragment.getSelectedPaymethod());
        // selectedWelfare is always sent, as null, beside the picked offset.
        bundle.putSerializable("selectedWelfare", null);
        bundle.putSerializable("selectedOffset", offset);
        if (activity instanceof PaySelectActivity) {
            String groupKey = ((PaySelectActivity) activity).selectedPayGroupKey;
            // modeSwitch is added only on PaySelectActivity and only with a non-empty group key.
            if (groupKey != null && groupKey.length() > 0) {
                bundle.putString("modeSwitch", groupKey);
            }
        }
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
