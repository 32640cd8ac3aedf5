package unnamed;

import android.app.Activity;
import android.view.View;

import com.obtetec.gettaxi.pay.PayagreeConfirmActivity;

/**
 * Confirms the new route and fare; the fare-change screen closes with it.
 */
public final class ConfirmOkClickListener implements View.OnClickListener {
    public final PayagreeConfirmActivity activity;

    public ConfirmOkClickListener(PayagreeConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // RESULT_OK with no data intent: the result code alone carries the confirmation.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
