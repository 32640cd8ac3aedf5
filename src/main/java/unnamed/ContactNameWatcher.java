package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.booking.BookingContactActivity;

/**
 * Name field of the booking contact screen: re-checks both fields on every edit.
 */
public final class ContactNameWatcher implements TextWatcher {
    public final BookingContactActivity activity;

    public ContactNameWatcher(BookingContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Both fields are checked again, not only the name, so each edit refreshes the state of
        // every field.
        BookingContactActivity.updateFieldStates(this.activity);
    }
}
