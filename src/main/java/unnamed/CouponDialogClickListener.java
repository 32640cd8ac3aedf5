/*
 * Dialog button handler for the call-car screen that, in mode 2, applies a changed coupon first;
 * every mode then starts MenuShareCoupon with request code 19.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.bean.PayCouponBean;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.menu.MenuShareCoupon;

public final class CouponDialogClickListener implements DialogInterface.OnClickListener {
    public final CallCarActivity activity;
    public final int mode;

    public CouponDialogClickListener(CallCarActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 2 marks the coupon changed, copies its dynamic flag to any selected condition,
        // clears the previous fare and the fare list, recomputes the fare, and dismisses the
        // dialog.
        if (mode == 2) {
            activity.couponChanged = true;
            activity.refreshCoupon();
            PayCouponBean coupon = activity.getPayCoupon();

            if (AppSession.dispatchInfo.getSelectedCondition() != null) {
                AppSession.dispatchInfo.getSelectedCondition().setDynamicFlag(coupon.getDynamic_flag());
            }

            AppSession.dispatchInfo.setPreFare(null);
            activity.fareList.clear();
            activity.updateFare();

            dialog.dismiss();
        }

        activity.startActivityForResult(new Intent(activity, MenuShareCoupon.class), 19);
    }
}
