/*
 * Dialog button handler that opens the pay-method selection from the fragment's activity, passing
 * the fragment's addresses, pay settings and pay tab index.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConfirmBookingClickListener implements DialogInterface.OnClickListener {
    public final BookingFragment fragment;

    public ConfirmBookingClickListener(BookingFragment bookingFragment) {
        this.fragment = bookingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity2 baseActivity2 = this.fragment.activity;
        // The two airport flags come from exact matches of bookingType against "AirportPickUp" and
        // "AirportSeeOff"; the other flags are fixed.
        baseActivity2.openPaySelect(baseActivity2, this.fragment.addresses, this.fragment.bookingSetting.getPayMethod(), this.fragment.payMethod, this.fragment.payTabIndex, false, false, true, true, this.fragment.bookingType.equals("AirportPickUp"), this.fragment.bookingType.equals("AirportSeeOff"), false, false);
    }
}
