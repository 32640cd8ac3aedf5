package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuOnSale;
import com.obtetec.gettaxi.menu.MenuShareCoupon;

/**
 * Opens the share-coupon screen from the promotions screen.
 */
public final class OnSaleShareClickListener implements View.OnClickListener {
    public final MenuOnSale activity;

    public OnSaleShareClickListener(MenuOnSale activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This is a plain start, so the promotions screen stays below and no result is awaited.
        activity.startActivity(new Intent(activity, MenuShareCoupon.class));
    }
}
