package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.select.PaySelectActivity;
import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * Opens the pay method picker for the TWDD booking; the choice comes back under request code 1.
 */
public final class PaymentLayoutClickListener implements View.OnClickListener {
    public final TWDDActivity activity;
    public final int kind;

    public PaymentLayoutClickListener(TWDDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, PaySelectActivity.class);
        // The picker gets the offered methods, the current method's UI and the point balance.
        intent.putExtra("paymethod", activity.getPayMethods());
        intent.putExtra("payUi", activity.getPayMethod().getPayUi());
        intent.putExtra("point", AppSession.dispatchInfo.getPoint());
        // Request code 1 is what the booking screen's result handling must match.
        activity.startActivityForResult(intent, 1);
    }
}
