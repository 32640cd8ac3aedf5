package unnamed;

import com.obtetec.gettaxi.pay.PayMpayDriverRefused;

/**
 * Fetches the driver's price again after a failed try.
 */
public final class RetryPriceRunnable implements Runnable {
    public final DriverRefusedCallback callback;

    public RetryPriceRunnable(DriverRefusedCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The retry can run after the screen has begun finishing. In that case no request is made.
        if (!callback.activity.isFinishing()) {
            PayMpayDriverRefused.fetchAmount(callback.activity);
        }
    }
}
