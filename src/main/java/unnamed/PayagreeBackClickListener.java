package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayagreeActivity;

/**
 * Leaves the fare-change screen without agreeing.
 */
public final class PayagreeBackClickListener implements View.OnClickListener {
    public final PayagreeActivity activity;

    public PayagreeBackClickListener(PayagreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only closes the screen; nothing is sent from here, so the fare change is not agreed.
        activity.finish();
    }
}
