// Stand-in for play-services-wallet (com.google.android.gms:play-services-wallet), which is not
// served here: only the members the app and the TapPay SDK copy call. Google Pay is answered as
// not available: readiness is false and payment requests fail.
package com.google.android.gms.wallet;

import android.text.TextUtils;

public final class TransactionInfo {
    private int totalPriceStatus;
    private String totalPrice;
    private String currencyCode;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getTotalPriceStatus() {
        return totalPriceStatus;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public static final class Builder {
        private final TransactionInfo info = new TransactionInfo();

        private Builder() {
        }

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            info.totalPriceStatus = totalPriceStatus;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            info.totalPrice = totalPrice;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            info.currencyCode = currencyCode;
            return this;
        }

        public TransactionInfo build() {
            if (TextUtils.isEmpty(info.currencyCode)) {
                throw new IllegalArgumentException("currencyCode must be set!");
            }
            int status = info.totalPriceStatus;
            if (status != WalletConstants.TOTAL_PRICE_STATUS_NOT_CURRENTLY_KNOWN
                    && status != WalletConstants.TOTAL_PRICE_STATUS_ESTIMATED
                    && status != WalletConstants.TOTAL_PRICE_STATUS_FINAL) {
                throw new IllegalArgumentException("totalPriceStatus must be set to one of WalletConstants.TotalPriceStatus!");
            }
            if (status == WalletConstants.TOTAL_PRICE_STATUS_ESTIMATED && TextUtils.isEmpty(info.totalPrice)) {
                throw new IllegalArgumentException("An estimated total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_ESTIMATED!");
            }
            if (status == WalletConstants.TOTAL_PRICE_STATUS_FINAL && TextUtils.isEmpty(info.totalPrice)) {
                throw new IllegalArgumentException("An final total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_FINAL!");
            }
            return info;
        }
    }
}
