// Stand-in for play-services-wallet (com.google.android.gms:play-services-wallet), which is not
// served here: only the members the app and the TapPay SDK copy call. Google Pay is answered as
// not available: readiness is false and payment requests fail.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String paymentDataRequestJson) {
        if (paymentDataRequestJson == null) {
            throw new NullPointerException("paymentDataRequestJson cannot be null!");
        }
        return new PaymentDataRequest(paymentDataRequestJson);
    }

    public String toJson() {
        return json;
    }
}
