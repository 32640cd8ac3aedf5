/*
 * Prime failure callback shared by the new-card screen and the pay confirmation screen. It holds
 * whichever of the two activities created it.
 */
package unnamed;

import android.util.Log;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;
import com.obtetec.gettaxi.pay.PayNewCreditCard;

import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;

/**
 * Handles a failed card or Google Pay prime request: hides the progress dialog, logs the code and
 * message, then shows the message to the user.
 */
public final class PrimeFailureCallback implements TPDGetPrimeFailureCallback {
    /**
     * Typed as BaseActivity2 so that either screen fits; onFailure uses its app to look up
     * strings.
     */
    public final BaseActivity2 fragment;

    public PrimeFailureCallback(final PayNewCreditCard payNewCreditCard) {
        this.fragment = payNewCreditCard;
    }

    public PrimeFailureCallback(final PayMpayConfirmV2 payMpayConfirmV2) {
        this.fragment = payMpayConfirmV2;
    }

    @Override
    public final void onFailure(final int n, final String s) {
        final int default_FLAG = PayNewCreditCard.DEFAULT_FLAG;
        DialogHelper.dismissProgressDialog();
        // Only the confirmation screen tracks a pending prime request, so only its primeInProgress
        // flag is reset here.
        if (this.fragment instanceof PayMpayConfirmV2) {
            ((PayMpayConfirmV2) this.fragment).primeInProgress = false;
        }
        Log.i("TPDCard", "Failed");
        Log.i("TPDCard", String.valueOf(n));
        Log.i("TPDCard", s);
        // The failure message s becomes the dialog body, with the note and iknow strings as its
        // title and button text.
        DialogHelper.showConfirmDialog(this.fragment, this.fragment.app.getString(R.string.note), s, this.fragment.app.getString(R.string.iknow), null, new DismissOnClickListener(), false, null);
    }
}
