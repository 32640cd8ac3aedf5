package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

import org.json.JSONObject;

/**
 * The last state query of a card payment on the confirm screen, made when the state poll ran out:
 * "OK" completes the payment; any other answer, or none, fails it.
 */
public final class PayStateCallback implements ResultCallback5<Object> {
    public final PayMpayConfirmV2 activity;

    public PayStateCallback(PayMpayConfirmV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // A payment already finished, or no current payment, ignores this late answer, so it is
        // never completed or failed twice.
        if (activity.transactDone || activity.app.couponState == null) {
            return;
        }
        JSONObject reply = result instanceof JSONObject ? (JSONObject) result : null;
        if (reply != null && "OK".equals(reply.optString("status"))) {
            PayMpayConfirmV2.onTransactSuccess(activity, reply.optString("msg"));
            return;
        }
        // An empty msg, or no reply at all, falls back to the generic state-failure text.
        String msg = reply != null ? reply.optString("msg") : "";
        activity.showPayFailure(msg.length() > 0 ? msg : activity.app.getString(R.string.mpay_confirm_pay_state_fail));
    }
}
