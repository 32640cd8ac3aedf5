package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuOnSale;

/**
 * Back button of the promotions screen.
 */
public final class OnSaleBackClickListener implements View.OnClickListener {
    public final MenuOnSale activity;

    public OnSaleBackClickListener(MenuOnSale activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The promotions screen closes without setting a result.
        activity.finish();
    }
}
