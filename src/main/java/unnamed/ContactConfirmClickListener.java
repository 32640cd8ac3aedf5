package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.booking.BookingContactActivity;
import com.obtetec.gettaxi.data.BookingContact;

/**
 * Confirm button of the booking contact screen: while a field is marked as wrong nothing happens;
 * otherwise the contact returns to the booking form under "contact".
 */
public final class ContactConfirmClickListener implements View.OnClickListener {
    public final BookingContactActivity activity;

    public ContactConfirmClickListener(BookingContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BookingContactActivity activity = this.activity;
        // States are refreshed first, so the check below matches the current text even without a
        // recent edit.
        BookingContactActivity.updateFieldStates(activity);
        // An activated field marks it as wrong; nothing is returned until both fields are clear.
        if (activity.nameInput.isActivated() || activity.phoneInput.isActivated()) {
            return;
        }
        String name = activity.nameInput.getText().toString().trim();
        String phone = activity.phoneInput.getText().toString().trim();
        Intent data = new Intent();
        // Name and phone are returned trimmed.
        data.putExtra("contact", new BookingContact(name, phone));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
