/*
 * Each tap runs an EcidCancelTask on a new single-thread executor. When it returns, the activity's
 * waiting state is torn down whatever the Boolean result is: the countdown timer is stopped,
 * queued handler work is cleared, pendingState is reset to -1, the mask is hidden and the coupon
 * ecid is cleared.
 */
package com.obtetec.gettaxi.pay;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import java.util.concurrent.Executors;

import unnamed.EcidCancelTask;
import unnamed.ResultCallback5;

/**
 * 授權等待，取消授權監聽
 */
public final class CancelWaitClickListener implements View.OnClickListener {
    public final PayMpaySelectPaymethod activity;
    public CancelWaitClickListener(final PayMpaySelectPaymethod _activity) {
        this.activity = _activity;
    }
    @Override
    public final void onClick(View view) {
        new EcidCancelTask(activity.app, new ResultCallback5() {
            @Override
            public final void onResult(Object value) {
                Boolean bResult = (Boolean)value;
                CountDownTimer timer = activity.countDownTimer;
                if (timer != null)
                    timer.cancel();
                Handler handler = activity.handler;
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);
                activity.pendingState = -1;
                activity.maskLayout.setVisibility(View.GONE);
                // couponState may be null, so the ecid is cleared only when it exists.
                if (activity.app.couponState != null) activity.app.couponState.ecid = null;
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor());
    }
}
