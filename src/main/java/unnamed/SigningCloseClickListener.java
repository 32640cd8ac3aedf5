package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpaySigning;

/**
 * Closes the signing screen.
 */
public final class SigningCloseClickListener implements View.OnClickListener {
    public final PayMpaySigning activity;

    public SigningCloseClickListener(PayMpaySigning activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
