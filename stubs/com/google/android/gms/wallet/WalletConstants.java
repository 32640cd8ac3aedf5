// Stand-in for play-services-wallet (com.google.android.gms:play-services-wallet), which is not
// served here: only the members the app and the TapPay SDK copy call. Google Pay is answered as
// not available: readiness is false and payment requests fail.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_SANDBOX = 0;
    public static final int ENVIRONMENT_TEST = 3;

    public static final int TOTAL_PRICE_STATUS_NOT_CURRENTLY_KNOWN = 1;
    public static final int TOTAL_PRICE_STATUS_ESTIMATED = 2;
    public static final int TOTAL_PRICE_STATUS_FINAL = 3;

    public static final int ERROR_CODE_UNSUPPORTED_API_VERSION = 412;

    private WalletConstants() {
    }
}
