package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PaySelectCoupon;

/**
 * The coupon picker's refresh button: the member's coupons are asked for again.
 */
public final class CouponRefreshClickListener implements View.OnClickListener {
    public final PaySelectCoupon activity;

    public CouponRefreshClickListener(PaySelectCoupon activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every tap calls loadCoupons again; the button keeps no state of its own.
        activity.loadCoupons();
    }
}
