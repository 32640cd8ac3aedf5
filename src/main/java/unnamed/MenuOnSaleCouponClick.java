/*
 * Click handler that opens the MenuEnterCoupon screen from MenuOnSale and waits for its result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuEnterCoupon;
import com.obtetec.gettaxi.menu.MenuOnSale;

public final class MenuOnSaleCouponClick implements View.OnClickListener {
    public final MenuOnSale menu;

    public MenuOnSaleCouponClick(MenuOnSale menuOnSale) {
        this.menu = menuOnSale;
    }

    @Override
    public final void onClick(View view) {
        MenuOnSale menuOnSale = this.menu;
        // The request code is the screen's maxWaitSeconds field, so the result handler has to
        // match that same value.
        menuOnSale.startActivityForResult(new Intent(menuOnSale, MenuEnterCoupon.class), menuOnSale.maxWaitSeconds);
    }
}
