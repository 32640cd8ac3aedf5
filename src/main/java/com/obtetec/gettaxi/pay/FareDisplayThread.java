/*
 * Fills the pay-agree screen's origin text with the fare, distance and duration, fetching the
 * route first when it is missing. It runs as its own thread and reads preFare from the activity.
 * When no direction is stored, it starts DirectionFetchTask for the preFare UUID and blocks on a
 * one-count latch until the callback stores the result. The text update is then posted to the UI
 * thread, but only if a direction is present by then.
 */
package com.obtetec.gettaxi.pay;

import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.DirectionBean;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import unnamed.CrashlyticsLogger;
import unnamed.DirectionFetchTask;
import unnamed.ResultCallback5;

public final class FareDisplayThread extends Thread {
    public final PayagreeActivity activity;

    public FareDisplayThread(PayagreeActivity payagreeActivity) {
        this.activity = payagreeActivity;
    }

    @Override
    public final void run() {
        super.run();
        final PayagreeActivity payagreeActivity = this.activity;
        final int fare = payagreeActivity.preFare.getFare();
        if (payagreeActivity.preFare.getDirection() == null) {
            // The latch lets this thread wait for the asynchronous task; because of this blocking
            // wait, the work must stay off the UI thread.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            new DirectionFetchTask(new ResultCallback5() {
                @Override
                public void onResult(Object result) {
                    payagreeActivity.preFare.setDirection((DirectionBean) result);
                    countDownLatch.countDown();
                }
            }).executeOnExecutor(Executors.newSingleThreadExecutor(), payagreeActivity.preFare.getUuid());
            try {
                countDownLatch.await();
            } catch (Exception unused) {
                CrashlyticsLogger.logDefault();
            }
        }
        if (payagreeActivity.preFare.getDirection() != null) {
            final int distanceInKm = payagreeActivity.preFare.getDirection().getDistanceInKm();
            int durationInMin = payagreeActivity.preFare.getDirection().getDurationInMin();
            // Splits the minutes into hours and remainder: 135 minutes gives 2 and 15, while 60
            // gives 1 and 0, so only the hour part is shown.
            final int hours = durationInMin / 60;
            final int minutes = durationInMin % 60;
            // TextView changes must happen on the UI thread, so the computed values are captured
            // as finals and posted there.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final PayagreeActivity payagreeActivity = FareDisplayThread.this.activity;
                    TextView textView = payagreeActivity.originText;
                    String fareText = FareDisplayThread.this.activity.app.getString(R.string.pay_agree_origin_fare).replace("@price", String.valueOf(fare)).replace("@distance", distanceInKm + FareDisplayThread.this.activity.app.getString(R.string.km));
                    PayagreeActivity payagreeActivity2 = FareDisplayThread.this.activity;
                    String str = "";
                    StringBuilder duration = new StringBuilder();
                    // A zero part adds nothing, so a duration of 0 minutes replaces the @duration
                    // placeholder with an empty string.
                    duration.append(hours > 0 ? hours + payagreeActivity2.app.getString(R.string.hour) : str);
                    duration.append(minutes > 0 ? minutes + payagreeActivity2.app.getString(R.string.minute) : str);
                    textView.setText(fareText.replace("@duration", duration.toString()));
                }
            });
        }
    }
}
