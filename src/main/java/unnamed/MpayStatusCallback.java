package unnamed;

import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

/**
 * State of the current mobile payment: with an answer the payment screen refreshes its method
 * state; without one it stays as it is.
 */
public final class MpayStatusCallback implements ResultCallback5 {
    public final PayMpaySelectPaymethod activity;

    public MpayStatusCallback(PayMpaySelectPaymethod activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // Any answer triggers the refresh, since its content is not read here. A finishing screen
        // is skipped because the answer can come after the user left.
        if (result != null && !activity.isFinishing()) {
            PayMpaySelectPaymethod.requestRefreshMethodState(activity);
        }
    }
}
