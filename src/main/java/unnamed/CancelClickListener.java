package unnamed;

import android.app.Activity;
import android.view.View;

import com.obtetec.gettaxi.pay.PayagreeActivity;

/**
 * Cancel button: finishes the agreement screen with result code 0 (RESULT_CANCELED).
 */
public final class CancelClickListener implements View.OnClickListener {
    public final PayagreeActivity activity;

    public CancelClickListener(PayagreeActivity payagreeActivity) {
        this.activity = payagreeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity payagreeActivity = this.activity;
        payagreeActivity.setResult(0);
        payagreeActivity.finish();
    }
}
