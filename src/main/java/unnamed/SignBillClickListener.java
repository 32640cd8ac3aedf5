package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayPaperSigning;

/**
 * Opens the paper signing bill screen, where the rider photographs the bill and calls customer
 * service.
 */
public final class SignBillClickListener implements View.OnClickListener {
    public final Activity activity;

    /**
     * The calling screen is not finished, so going back from the paper signing screen returns to
     * it.
     */
    public SignBillClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, PayMpayPaperSigning.class));
    }
}
