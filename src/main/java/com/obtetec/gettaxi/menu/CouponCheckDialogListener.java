/*
 * Positive button of the coupon-check result dialog. It stores a CouponPageSelectorAfterDismiss on
 * the host MenuEnterCoupon and runs it at once to show pager page one, then closes the dialog.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

public final class CouponCheckDialogListener implements DialogInterface.OnClickListener {

    public final EnterCouponFragment fragment;

    public CouponCheckDialogListener(final EnterCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The cast requires the fragment to be hosted by MenuEnterCoupon.
        final MenuEnterCoupon activity = (MenuEnterCoupon) fragment.getActivity();
        //select second page
        activity.pagerListener = new CouponPageSelectorAfterDismiss();
        activity.pagerListener.onPagerReady(activity.viewPager);

        //close
        dialog.dismiss();
    }
}
