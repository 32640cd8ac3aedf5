/*
 * Selects ViewPager page index one, the second coupon tab, when onPagerReady is called with the
 * pager.
 */
package com.obtetec.gettaxi.menu;

import androidx.viewpager.widget.ViewPager;

public final class CouponPageSelectorAfterDismiss implements MenuEnterCoupon.PagerListener {

    @Override
    public final void onPagerReady(final ViewPager viewPager) {
        viewPager.setCurrentItem(1);
    }
}
