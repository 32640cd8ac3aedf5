/*
 * Opens the coupon picker (PaySelectCoupon) from the call-car screen, or shows a note instead when
 * the selected condition is a reward condition. The picker's extras come from
 * AppSession.dispatchInfo (condition, current coupon, offset) and from CallCarActivity state
 * (regionData, busyFlags, selectedWelfareItem). The picker's result returns to the activity under
 * request code 5.
 */
package com.obtetec.gettaxi.callcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.Welfare;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.gettaxi.pay.PaySelectCoupon;

import java.util.ArrayList;

import unnamed.AppSession;
import unnamed.DialogHelper;

public final class CouponClickListener implements View.OnClickListener {

    public final CallCarActivity activity;

    public CouponClickListener(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Condition condition = AppSession.dispatchInfo.getSelectedCondition();
        // Virtual coupon mode needs a selected condition that is both pre-fare and auto.
        boolean canUseVirtualCoupon = condition != null && condition.isPreFare() && condition.isAutoCond();
        if (condition != null
                && condition.isReward()) {
            DialogHelper.showDialogForResult(activity
                    , activity.getString(R.string.note)
                    , activity.getString(R.string.call_car_disable_coupon)
                    , activity.getString(R.string.understand)
                    , new CouponDialogDismissListener());
        } else {
            Intent intent = new Intent(activity, PaySelectCoupon.class);
            Bundle args = new Bundle();
            try {
                if (canUseVirtualCoupon) {
                    String virtualCoupon = null;
                    if (AppSession.dispatchInfo.getCoupon() != null) {
                        virtualCoupon = AppSession.dispatchInfo.getCoupon().getCoupon();
                    }
                    // Virtual mode keeps the current code only if it starts with "VVIP";
                    // otherwise, or when there is no coupon, the bare "VVIP" is sent. Example:
                    // "ABC123" becomes "VVIP", while "VVIP42" stays as it is.
                    if (virtualCoupon == null || !virtualCoupon.startsWith("VVIP")) {
                        virtualCoupon = "VVIP";
                    }

                    args.putString("used_coupon", virtualCoupon);
                    args.putBoolean("isVirtualOnly", true);
                } else if (AppSession.dispatchInfo.getCoupon() != null) {
                    args.putString("used_coupon", AppSession.dispatchInfo.getCoupon().getCoupon());
                }
                // These calls dereference the selected condition. With no condition, the exception
                // is caught below and the picker opens with only the extras set before that point.
                args.putBoolean("isEnableVVIP", AppSession.dispatchInfo.getSelectedCondition().isAutoCond());
                args.putBoolean("isPreFare", AppSession.dispatchInfo.getSelectedCondition().isPreFare());
                args.putString("coupon_type", AppSession.dispatchInfo.getSelectedCondition().getStringufyCouponType());
                if (activity.regionData.getDflagCouponMap() != null && activity.regionData.getDflagCouponMap().size() > 0) {
                    // Only the first key the map's entry iterator returns is used, so which list
                    // is sent depends on that map's iteration order.
                    String resultKey = activity.regionData.getDflagCouponMap().entrySet().iterator().next().getKey();
                    ArrayList<String> regionEnableFlagList = new ArrayList<>();
                    regionEnableFlagList = activity.regionData.getDflagCouponMap().get(resultKey);
                    args.putSerializable("regionEnableFlagList", regionEnableFlagList);
                }
                args.putSerializable("couponFlagList", AppSession.dispatchInfo.getSelectedCondition().getCouponType());
                if (activity.busyFlags.size() > 0) {
                    // The busy flags are copied into a new ArrayList, so the extra holds its own
                    // list.
                    args.putSerializable("busyBusiness", new ArrayList<>(activity.busyFlags));
                }
                {
                    Welfare welfare = activity.selectedWelfareItem;
                    // The welfare name and its dflag list are sent only when a welfare item is
                    // selected.
                    if (welfare != null) {
                        args.putString("welfare", welfare.getName());
                        args.putSerializable("welfareDflag", activity.selectedWelfareItem.getDflagList());
                    }
                }
                if (AppSession.dispatchInfo.getOffset() != null) {
                    args.putSerializable("selectedOffset", AppSession.dispatchInfo.getOffset());
                }
            } catch (Exception ignore) {}
            intent.putExtras(args);
            activity.startActivityForResult(intent, 5);
        }
    }
}
