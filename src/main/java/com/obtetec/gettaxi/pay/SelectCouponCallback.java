package com.obtetec.gettaxi.pay;

import unnamed.ResultCallback5;

/**
 * The coupon picker's answer to its coupon list request; its failure dialog closes the picker.
 */
public abstract class SelectCouponCallback implements ResultCallback5 {
    /**
     * The picker this callback answers and, on failure, closes.
     */
    public final PaySelectCoupon activity;

    public SelectCouponCallback(PaySelectCoupon activity) {
        this.activity = activity;
    }
}
