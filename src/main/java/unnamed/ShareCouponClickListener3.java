/*
 * On click, builds the user's coupon URL from the app-type string resource and passes it to
 * MenuShareCoupon.shareText along with the menu screen it holds.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.MenuShareCoupon;

public final class ShareCouponClickListener3 implements View.OnClickListener {
    public final MenuShareCoupon menu;

    public ShareCouponClickListener3(MenuShareCoupon menuShareCoupon) {
        this.menu = menuShareCoupon;
    }

    @Override
    public final void onClick(View view) {
        MenuShareCoupon menuShareCoupon = this.menu;
        MenuShareCoupon.shareText(menuShareCoupon, menuShareCoupon.userProfile.fillCouponUrl(menuShareCoupon.app.getString(R.string.appTypeNew)));
    }
}
