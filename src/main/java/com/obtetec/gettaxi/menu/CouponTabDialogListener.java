/*
 * Dialog button listener that closes the dialog first. It then installs a
 * CouponPageSelectorAfterCheck as the host MenuEnterCoupon's pager listener and calls it, so the
 * pager shows page index one.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

public final class CouponTabDialogListener implements DialogInterface.OnClickListener {

    public final EnterCouponFragment fragment;

    public CouponTabDialogListener(final EnterCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();

        final MenuEnterCoupon activity = (MenuEnterCoupon) fragment.getActivity();
        activity.pagerListener = new CouponPageSelectorAfterCheck();
        activity.pagerListener.onPagerReady(activity.viewPager);
    }
}
