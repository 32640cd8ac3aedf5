/*
 * Click handler that only forwards the tap to CallCarActivity.retry(); the clicked view is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.CallCarActivity;

public final class CallCarRetryListener implements View.OnClickListener {
    public final CallCarActivity activity;

    public CallCarRetryListener(CallCarActivity callCarActivity) {
        this.activity = callCarActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.retry();
    }
}
