package unnamed;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.view.View;

import com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest;
import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * Opens the Google Pay card scanner; the scanned card comes back to the screen as request 100.
 * Nothing happens when the scanner is not available.
 */
public final class ScanCardClickListener implements View.OnClickListener {
    public final PayNewCreditCard activity;

    public ScanCardClickListener(PayNewCreditCard activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Without a payments client a tap does nothing.
        if (activity.paymentClient == null) {
            return;
        }
        // The request is asynchronous. Only success has a listener, so a failed request shows
        // nothing.
        activity.paymentClient
                .getPaymentCardRecognitionIntent(PaymentCardRecognitionIntentRequest.getDefaultInstance())
                .addOnSuccessListener(response -> {
                    PendingIntent pendingIntent = response.getPaymentCardRecognitionPendingIntent();
                    try {
                        // Request code 100 must match the code the screen checks when the result
                        // comes back. No fill-in intent and no flags are passed.
                        activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 100,
                                null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        // If the pending intent cannot be sent, only this log line is left.
                        android.util.Log.e("ScanCard", "card scanner could not start", e);
                    }
                });
    }
}
