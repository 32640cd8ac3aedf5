package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.twdd.TWDDActivity;
import com.obtetec.gettaxi.twdd.TwddCouponActivity;

/**
 * Opens the TWDD coupon picker on the member's coupons, with the current choice marked; the
 * choice comes back under request code 4.
 */
public final class TwddCouponClickListener implements View.OnClickListener {
    public final TWDDActivity activity;
    public final int kind;

    public TwddCouponClickListener(TWDDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, TwddCouponActivity.class);
        intent.putExtra("couponList", activity.app.couponList);
        intent.putExtra("selectedCoupon", activity.getCoupon());
        // The chosen coupon comes back through onActivityResult under request code 4, so that code
        // must stay distinct from the activity's other requests.
        activity.startActivityForResult(intent, 4);
    }
}
