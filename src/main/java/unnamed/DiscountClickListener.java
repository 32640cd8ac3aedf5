package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

/**
 * Opens the discount record list on its first tab, from the payment hub's or the booking form's
 * discount entry.
 */
public final class DiscountClickListener implements View.OnClickListener {
    /**
     * All three constructors reduce to the activity that starts the record screen.
     */
    public final android.app.Activity activity;

    public DiscountClickListener(PayMpaySelectPaymethod activity) {
        this.activity = activity;
    }

    public DiscountClickListener(BookingFragment fragment) {
        this.activity = fragment.activity;
    }

    public DiscountClickListener(BookingTourReserveFragment fragment) {
        this.activity = fragment.activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, DiscountMainRecordActivity.class);
        Bundle bundle = new Bundle();
        // The extra "type" is always 0 from here, which opens the first tab.
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
