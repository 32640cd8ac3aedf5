/*
 * Click handler that calls m(false, false) on its CouponNoticeDialog and then opens the coupon
 * page, passing tabPosition 1 in the bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.data.Page;

public final class CouponTabClickListener implements View.OnClickListener {
    public final CouponNoticeDialog fragment;

    public CouponTabClickListener(CouponNoticeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CouponNoticeDialog fragment = this.fragment;
        fragment.m(false, false);
        Bundle bundle = new Bundle();
        bundle.putInt("tabPosition", 1);
        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        BaseActivity2 baseActivity2;
        // If the host activity is not a BaseActivity2, no navigation happens; requireActivity
        // itself throws IllegalStateException when the fragment has no activity.
        if (activity instanceof BaseActivity2) {
            baseActivity2 = (BaseActivity2) activity;
        } else {
            baseActivity2 = null;
        }
        if (baseActivity2 != null) {
            baseActivity2.goToPage(Page.PAGE_COUPON, bundle, null);
        }
    }
}
