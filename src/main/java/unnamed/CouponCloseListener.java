/*
 * Closes the share-coupon screen when the attached view is clicked, by finishing the activity
 * passed to the constructor.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuShareCoupon;

public final class CouponCloseListener implements View.OnClickListener {
    public final MenuShareCoupon activity;

    public CouponCloseListener(MenuShareCoupon activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
