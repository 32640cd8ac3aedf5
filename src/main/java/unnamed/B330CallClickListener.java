package unnamed;

import android.view.View;

/** The coupon call screen's B330 fleet button: a fixed-fare call, as the prepaid button makes. */
public final class B330CallClickListener implements View.OnClickListener {
    public final CouponCallCarFragment fragment;

    public B330CallClickListener(CouponCallCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Uses the prepaid button's call path rather than one of its own.
        PrepayCallTaxiClickListener.call(fragment, true);
    }
}
