/*
 * Handles taps on the booking contact control. An airport pick-up whose first address carries
 * fleet id B320 gets a notice dialog and goes no further. Every other booking opens
 * BookingContactActivity for result, passing the current contact and an isAirportB320 flag in the
 * extras bundle.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.booking.BookingContactActivity;

public final class BookingContactClickListener implements View.OnClickListener {
    public final BookingFragment activity;

    public BookingContactClickListener(BookingFragment bookingFragment) {
        activity = bookingFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean isAirportB320;
        isAirportB320 = false;
        // Each link of the chain is null-checked before the next call, so a missing address detail
        // or fleet id just skips the dialog. The addresses list must still hold an element at
        // index 0.
        if (activity.bookingType.equals("AirportPickUp") && activity.addresses.get(0) != null && activity.addresses.get(0).getDph() != null && activity.addresses.get(0).getDph().getFleetId() != null && activity.addresses.get(0).getDph().getFleetId().equals("B320")) {
            DialogHelper.showDialogForResult(activity.activity, activity.app.getString(R.string.note),
                    activity.app.getString(R.string.booking_airport_disable_agent),
                    activity.app.getString(R.string.ok), new DismissDialogListener());
            return;
        }
        Intent intent = new Intent(activity.activity, BookingContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("contact", activity.bookingContact);

        if (activity.bookingType.equals("AirportPickUp") && activity.addresses.get(0) != null 
                && activity.addresses.get(0).getDph() != null 
                && activity.addresses.get(0).getDph().getFleetId() != null 
                && activity.addresses.get(0).getDph().getFleetId().equals("B320")) {
            isAirportB320 = true;
        }
        bundle.putSerializable("isAirportB320", isAirportB320);
        intent.putExtras(bundle);
        // Started through the fragment, so the result comes back to the fragment under request
        // code 8.
        activity.startActivityForResult(intent, 8);
    }
}
