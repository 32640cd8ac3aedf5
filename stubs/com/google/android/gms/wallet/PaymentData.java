// Stand-in for play-services-wallet (com.google.android.gms:play-services-wallet), which is not
// served here: only the members the app and the TapPay SDK copy call. Google Pay is answered as
// not available: readiness is false and payment requests fail.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    static final String EXTRA_JSON = "com.google.android.gms.wallet.PaymentData.json";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData fromJson(String paymentDataJson) {
        return new PaymentData(paymentDataJson);
    }

    /**
     * The payment data a payment sheet returned in its result intent, or null.
     */
    public static PaymentData getFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String json = data.getStringExtra(EXTRA_JSON);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
