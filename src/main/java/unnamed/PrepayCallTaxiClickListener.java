package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.Address;

import java.util.concurrent.Executors;

/** The coupon call screen's prepaid (fixed-fare) call button. */
public final class PrepayCallTaxiClickListener implements View.OnClickListener {
    public final CouponCallCarFragment fragment;

    public PrepayCallTaxiClickListener(CouponCallCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // This button always asks for a fixed-fare call.
        call(fragment, true);
    }

    /**
     * Calls from the screen's pick-up: without one the device's last location is taken first, one
     * without text is resolved to an address first; then the member's coupons are fetched and the
     * call page opens.
     */
    public static void call(CouponCallCarFragment fragment, boolean fixedFare) {
        Address address = fragment.currentAddress;
        if (address == null) {
            // fixedFare is passed along every path, so the later step keeps this choice.
            CouponCallCarFragment.fetchLastLocation(fragment, fixedFare);
        } else if (address.getDisplay().length() == 0) {
            CouponCallCarFragment.reverseGeocode(fragment, fixedFare);
        } else {
            // The coupon list is fetched again on every tap and never reused between calls.
            new CouponTask2(fragment.app, new ListResultCallback(fragment, fixedFare))
                    .executeOnExecutor(Executors.newSingleThreadExecutor(), new CouponTask2.CouponQuery("C"));
        }
    }
}
