package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.booking.BookingMainActivity;
import com.obtetec.gettaxi.data.Page;

/**
 * Coupon button of the booking screen: opens the menu on its coupon list, as the home screen does.
 */
public final class BookingCouponClickListener implements View.OnClickListener {
    public final BookingMainActivity activity;

    public BookingCouponClickListener(BookingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // Opens the menu on its coupon list.
        bundle.putBoolean("isToOpenCoupon", true);
        // Nothing here finishes the booking screen, so it stays below the menu.
        Page.PAGE_MENU.goTo(this.activity, bundle, null);
    }
}
