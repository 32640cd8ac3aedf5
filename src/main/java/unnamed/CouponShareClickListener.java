/*
 * On any click, sends the coupon menu to the share page through goToPage, passing null for both
 * extra arguments and ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.menu.MenuEnterCoupon;

public final class CouponShareClickListener implements View.OnClickListener {
    public final MenuEnterCoupon menu;

    public CouponShareClickListener(MenuEnterCoupon menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        Page page = Page.PAGE_SHARE;
        menu.goToPage(page, null, null);
    }
}
