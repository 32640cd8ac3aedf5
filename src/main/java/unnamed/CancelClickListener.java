package unnamed;

import android.app.Activity;
import android.view.View;

import com.obtetec.gettaxi.callcar.WebCallCarActivity;
import com.obtetec.gettaxi.pay.PayagreeActivity;

/**
 * Cancel button: finishes the agreement screen with result code 0 (RESULT_CANCELED). On the web
 * call-car screen it is the origin field's click, which edits the origin.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final PayagreeActivity activity;
    /** Set when the listener serves the origin field of a WebCallCarActivity (kind 1). */
    public final WebCallCarActivity webCallCarActivity;

    public CancelClickListener(PayagreeActivity payagreeActivity) {
        this.activity = payagreeActivity;
        this.webCallCarActivity = null;
    }

    public CancelClickListener(WebCallCarActivity webCallCarActivity, int kind) {
        this.activity = null;
        this.webCallCarActivity = webCallCarActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (webCallCarActivity != null) {
            // The origin field opens the address editor for the origin.
            webCallCarActivity.editingIndex = 0;
            webCallCarActivity.editAddress(0);
            return;
        }
        Activity payagreeActivity = this.activity;
        payagreeActivity.setResult(Activity.RESULT_CANCELED);
        payagreeActivity.finish();
    }
}
