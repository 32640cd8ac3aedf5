/*
 * Handles a click on a booking alert dialog: it always dismisses the dialog, then reads the alert
 * and booking id from the stored booking result. When the alert's action is "CheckOrder" or empty,
 * it pushes a BookingStateFragment for that booking onto the owner's navigator and gives it a
 * visibility listener that pops the navigator twice. For any other action, dismissing the dialog
 * is the only effect.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.obtetec.gettaxi.asynctask.DoBookingTour;

public final class BookingAlertClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The navigator used in both branches and in the listener is reached through
        // parent.outer.owner, so parent must already be wired to its outer callback and owner.
        BookingTourClickListener outer = this.parent.outer;
        dialog.dismiss();
        DoBookingTour.TourBookingResult result = this.alertInfo;
        DoBookingTour.Alert alert = result.alert;
        int bookingId = result.id;
        // The "CheckOrder" action and an empty action take identical paths.
        if (alert.getAction().equals("CheckOrder")) {
            BookingStateFragment bookingStateFragment = new BookingStateFragment();
            Bundle bundle = new Bundle();
            // The fragment reads the booking id from its arguments under the key "bookingId".
            bundle.putInt("bookingId", bookingId);
            bookingStateFragment.setArguments(bundle);
            outer.owner.navigator.push(bookingStateFragment, "bookingState");
            // The listener is set after push, so the fragment must not report visibility before
            // this assignment.
            bookingStateFragment.listener = new BookingStateFragment.VisibilityListener() {
                @Override
                public final void onVisibilityChanged(boolean visible) {
                    BookingAlertClickListener listener = BookingAlertClickListener.this;
                    // The visible flag is ignored, so every call pops two entries.
                    listener.parent.outer.owner.navigator.pop();
                    listener.parent.outer.owner.navigator.pop();
                }
            };
        } else if (result.alert.getAction().length() == 0) {
            BookingStateFragment bookingStateFragment = new BookingStateFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("bookingId", bookingId);
            bookingStateFragment.setArguments(bundle);
            outer.owner.navigator.push(bookingStateFragment, "bookingState");
            bookingStateFragment.listener = new BookingStateFragment.VisibilityListener() {
                @Override
                public final void onVisibilityChanged(boolean visible) {
                    BookingAlertClickListener listener = BookingAlertClickListener.this;
                    listener.parent.outer.owner.navigator.pop();
                    listener.parent.outer.owner.navigator.pop();
                }
            };
        }

    }

    public BookingAlertClickListener(BookingTourCallback parent, DoBookingTour.TourBookingResult alertInfo) {
        this.parent = parent;
        this.alertInfo = alertInfo;
    }

    public final BookingTourCallback parent;
    public final DoBookingTour.TourBookingResult alertInfo;
}
