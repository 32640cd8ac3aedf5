/*
 * Responds to a dialog button by opening the payment selection screen. It passes the reservation
 * fragment's addresses, payment methods, current method and tab type, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final BookingTourReserveFragment fragment;

    public ConfirmDialogClickListener(BookingTourReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BookingTourReserveFragment fragment = this.fragment;
        fragment.activity.openPaySelect(fragment.activity, fragment.addressList, fragment.payMethodList, fragment.payMethod, fragment.payTabType, true, true, true, true, true, false, false, false);
        dialogInterface.dismiss();
    }
}
