package unnamed;

import java.util.ArrayList;

/**
 * Stores the member's fetched coupons (where the call page finds the chosen one) and resumes the
 * car call; a null list is ignored and the call is not resumed.
 */
public final class ListResultCallback implements ResultCallback5 {
    public final CouponCallCarFragment presenter;
    public final boolean refresh;

    public ListResultCallback(CouponCallCarFragment couponCallCarFragment, boolean z) {
        this.presenter = couponCallCarFragment;
        this.refresh = z;
    }

    @Override
    public final void onResult(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        if (arrayList != null) {
            CouponCallCarFragment couponCallCarFragment = this.presenter;
            couponCallCarFragment.app.couponList = arrayList;
            couponCallCarFragment.startCallCar(couponCallCarFragment.activity, couponCallCarFragment.currentAddress, this.refresh);
        }
    }
}
