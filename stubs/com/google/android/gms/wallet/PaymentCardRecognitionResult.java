// Stand-in for play-services-wallet (com.google.android.gms:play-services-wallet), which is not
// served here: only the members the app and the TapPay SDK copy call. Google Pay is answered as
// not available: readiness is false and payment requests fail.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentCardRecognitionResult {
    static final String EXTRA_PAN = "com.google.android.gms.wallet.PaymentCardRecognitionResult.pan";
    static final String EXTRA_MONTH = "com.google.android.gms.wallet.PaymentCardRecognitionResult.month";
    static final String EXTRA_YEAR = "com.google.android.gms.wallet.PaymentCardRecognitionResult.year";

    private final String pan;
    private final CreditCardExpirationDate expirationDate;

    private PaymentCardRecognitionResult(String pan, CreditCardExpirationDate expirationDate) {
        this.pan = pan;
        this.expirationDate = expirationDate;
    }

    /**
     * The card a recognition screen returned in its result intent, or null.
     */
    public static PaymentCardRecognitionResult getFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_PAN) == null) {
            return null;
        }
        CreditCardExpirationDate date = data.hasExtra(EXTRA_MONTH)
                ? new CreditCardExpirationDate(data.getIntExtra(EXTRA_MONTH, 0), data.getIntExtra(EXTRA_YEAR, 0))
                : null;
        return new PaymentCardRecognitionResult(data.getStringExtra(EXTRA_PAN), date);
    }

    public String getPan() {
        return pan;
    }

    public CreditCardExpirationDate getCreditCardExpirationDate() {
        return expirationDate;
    }
}
