package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

/**
 * Result of the signing's payment limit check. A message means the limit is reached: it is shown
 * and the confirm screen is unlocked; no message lets the payment start.
 */
public final class AgreementPayCallback implements ResultCallback5<String> {
    public final PayMpayConfirmV2 activity;

    public AgreementPayCallback(PayMpayConfirmV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String message) {
        // A non-empty message blocks the payment. The mask is removed and both pay buttons are
        // enabled again, so the user can choose again.
        if (message != null && message.length() > 0) {
            activity.maskLayout.setVisibility(View.GONE);
            activity.payFareButton.setEnabled(true);
            activity.googlePayButton.setEnabled(true);
            DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), message,
                    activity.app.getString(R.string.understand), new DismissOnClickListener());
            return;
        }
        // A null or empty message means the limit check passed.
        activity.startPayment();
    }
}
