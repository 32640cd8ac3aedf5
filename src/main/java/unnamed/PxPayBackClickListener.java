package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayNewPxPay;

/**
 * Leaves the PxPay binding screen.
 */
public final class PxPayBackClickListener implements View.OnClickListener {
    public final PayNewPxPay activity;

    public PxPayBackClickListener(PayNewPxPay activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closes the binding screen without asking for an authorisation page.
        activity.finish();
    }
}
