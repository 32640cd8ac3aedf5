/*
 * Handles a dialog click. When the shared session's dispatch info has a business, it opens the
 * pay-select screen on the owning fragment's activity, passing that fragment's address list,
 * payment methods, chosen pay method and tab type.
 */
package unnamed;

import android.content.DialogInterface;

public final class BusinessDialogListener implements DialogInterface.OnClickListener {

    public final BookingTourReserveFragment owner;

    public BusinessDialogListener(BookingTourReserveFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Without a business the click does nothing, and the button index is never looked at.
        if (AppSession.dispatchInfo.getBusiness() != null) {
            owner.activity.openPaySelect(
                    owner.activity,
                    owner.addressList,
                    owner.payMethodList,
                    owner.payMethod,
                    owner.payTabType,
                    false,
                    true,
                    true,
                    true,
                    true,
                    false,
                    false,
                    false);
        } else {
            return;
        }
    }
}
