package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

/**
 * Opens the discount record list on its first tab, as the payment hub's discount entry does.
 */
public final class DiscountClickListener implements View.OnClickListener {
    public final PayMpaySelectPaymethod activity;

    public DiscountClickListener(PayMpaySelectPaymethod activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, DiscountMainRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
