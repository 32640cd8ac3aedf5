package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

/**
 * Takes each answer of the ecid state poll on the confirm screen. "OK" ends the poll as a paid
 * transaction, "STOP" as a failed one; any other state, or no answer, leaves the poll running
 * until its timer runs out.
 */
public final class EcidStateCallback implements ResultCallback5<EcidStateTask.EcidState> {
    public final PayMpayConfirmV2 activity;

    public EcidStateCallback(PayMpayConfirmV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(EcidStateTask.EcidState state) {
        // A late answer after the transaction has ended is ignored.
        if (state == null || activity.transactDone || !activity.isPaying || activity.app.couponState == null) {
            return;
        }
        // The status comparison is exact and case-sensitive; "ok" keeps the poll running.
        if ("OK".equals(state.getStatus())) {
            // The countdown is stopped before the outcome is shown, so the timer does not run on
            // afterwards.
            activity.countingDown = false;
            activity.payTimer.cancel();
            PayMpayConfirmV2.onTransactSuccess(activity, state.getMsg());
        } else if ("STOP".equals(state.getStatus())) {
            activity.countingDown = false;
            activity.payTimer.cancel();
            String msg = state.getMsg();
            // An empty message from the server falls back to the default failure text.
            activity.showPayFailure(msg != null && msg.length() > 0 ? msg : activity.app.getString(R.string.mpay_confirm_pay_state_fail));
        }
    }
}
