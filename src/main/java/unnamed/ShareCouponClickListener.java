/*
 * On click, builds the coupon URL from the user profile using the app type string, then passes it
 * with the menu to MenuShareCoupon.shareText.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.MenuShareCoupon;

public final class ShareCouponClickListener implements View.OnClickListener {
    public final MenuShareCoupon shareCoupon;

    public ShareCouponClickListener(MenuShareCoupon shareCoupon) {
        this.shareCoupon = shareCoupon;
    }

    @Override
    public final void onClick(View v) {
        MenuShareCoupon menuShareCoupon = this.shareCoupon;
        MenuShareCoupon.shareText(menuShareCoupon, menuShareCoupon.userProfile.fillCouponUrl(menuShareCoupon.app.getString(R.string.appTypeNew)));
    }
}
