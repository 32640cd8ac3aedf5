package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PayCouponBean;
import com.obtetec.gettaxi.pay.PaySelectCoupon;
import com.obtetec.util.ClickableRecyclerView;

/**
 * A row of the coupon picker: a coupon that the region, the busy fleets or the welfare don't take
 * is refused with its reason; another goes back to the call page as selectedCoupon.
 */
public final class CouponItemClickListener implements ClickableRecyclerView.OnItemClickListener {
    public final PaySelectCoupon activity;

    public CouponItemClickListener(PaySelectCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, int viewId) {
        PayCouponBean coupon = activity.adapter.items.get(position);
        // All three flags must hold; the welfare checks run only when they do.
        boolean allowed = coupon.isRegionEnable() && coupon.isBusyEnable() && coupon.isConditionEnable();
        if (allowed && activity.welfareFlags != null) {
            // Every welfare flag must allow the coupon; a null or empty list adds no check.
            for (String flag : activity.welfareFlags) {
                allowed &= PaySelectCoupon.isWelfareAllowed(activity, coupon, flag);
            }
        }
        if (!allowed) {
            // The region message is shown whatever flag refused the coupon; when it is null or
            // empty, the generic text is shown instead.
            String reason = coupon.getRegionDisableMsg();
            DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note),
                    reason != null && reason.length() > 0 ? reason : activity.app.getString(R.string.call_car_coupon_not_allowed),
                    activity.app.getString(R.string.understand), new DismissListener());
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("selectedCoupon", coupon));
        activity.finish();
    }
}
