package unnamed;

import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

/**
 * Refreshes the payment screen's method state once the amount is known.
 */
public final class DelayedRefreshRunnable implements Runnable {
    public final PayMpaySelectPaymethod activity;

    public DelayedRefreshRunnable(PayMpaySelectPaymethod activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The refresh runs later than the post, so a screen that is closing by then is skipped.
        if (!activity.isFinishing()) {
            activity.refreshMethodState();
        }
    }
}
