/*
 * Result handler for a price fetch on the PayMpayDriverRefused screen. On success it stops the
 * pending timer and callbacks and opens PayMpayConfirmV2. On failure it acts on the activity's
 * pauseCount: it resets the count, shows an error dialog, or retries later.
 */
package unnamed;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.ConfirmRequestDialogListener;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;
import com.obtetec.gettaxi.pay.PayMpayDriverRefused;

public final class DriverRefusedCallback implements ResultCallback5 {
    public final PayMpayDriverRefused activity;

    public DriverRefusedCallback(PayMpayDriverRefused activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        FetchAmountTask.Result2 result = (FetchAmountTask.Result2) obj;
        PayMpayDriverRefused activity = this.activity;
        if (result != null && result.success) {
            CountDownTimer countDownTimer = activity.countDownTimer;
            if (countDownTimer != null)
                countDownTimer.cancel();
            Handler handler = activity.handler;
            // Removing every pending callback stops an already queued retry from firing after the
            // confirm screen opens.
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            activity.startActivityForResult(new Intent(activity, PayMpayConfirmV2.class), 6);
            activity.maskLayout.setVisibility(View.GONE);
            return;
        }
        int pauseCount = activity.pauseCount;
        // A pauseCount of -1 is only reset to 0, with no dialog and no retry, and the mask is left
        // visible.
        if (pauseCount == -1) {
            activity.pauseCount = 0;
            return;
        }
        if (pauseCount == 0) {
            DialogHelper.showConfirmDialog(activity, activity.app.getString(R.string.mpay_confirm_get_price_fail_title),
                    activity.app.getString(R.string.mpay_confirm_get_price_fail_msg),
                    activity.app.getString(R.string.iknow), null, new ConfirmRequestDialogListener(this), false, null);
            activity.maskLayout.setVisibility(View.GONE);
        } else {
            // Any other pauseCount, positive or below -1, schedules a retry after 2000 ms. The
            // Handler is created once and kept, and its no-argument constructor binds it to the
            // calling thread's Looper.
            if (activity.handler == null) {
                Handler handler2 = new Handler();
                activity.handler = handler2;
            }
            activity.handler.postDelayed(new RetryPriceRunnable(this), 2000L);
        }
    }
}
