/*
 * Click listener that finishes the MenuEnterCoupon activity it was built with, closing that
 * screen.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuEnterCoupon;

public final class EnterCouponCloseListener implements View.OnClickListener {
    public final MenuEnterCoupon activity;

    public EnterCouponCloseListener(MenuEnterCoupon enterCouponActivity) {
        this.activity = enterCouponActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
