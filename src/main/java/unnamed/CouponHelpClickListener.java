/*
 * Click listener that opens the coupon help page in the app's web view, titled with the
 * menu_coupon_title string, when the coupon_help_url string is non-empty.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.menu.MenuEnterCoupon;

public final class CouponHelpClickListener implements View.OnClickListener {

    public final MenuEnterCoupon coupon;



    public CouponHelpClickListener(final MenuEnterCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public final void onClick(final View view) {
        // Relies on MenuEnterCoupon being a BaseActivity2 so its app field can be reached.
        BaseActivity2 activity = coupon;
        // A null or empty URL means nothing happens; the string is looked up again for each use
        // rather than held in a local.
        if (activity.app.getString(R.string.coupon_help_url) != null
                && activity.app.getString(R.string.coupon_help_url).length() > 0) {
            MWebView.openUrl(activity, null, activity.app.getString(R.string.menu_coupon_title),
                    activity.app.getString(R.string.coupon_help_url), true);
        }
    }

}
