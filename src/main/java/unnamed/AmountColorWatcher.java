/*
 * Recolors the fragment's passenger-number text after each edit of the watched text: the normal
 * color when the text is exactly "0", otherwise a highlight color picked by the app type string.
 * Only afterTextChanged acts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.energyworldlmited.save.R;

public final class AmountColorWatcher implements TextWatcher {
    public final BookingFragment fragment;

    public AmountColorWatcher(BookingFragment bookingFragment) {
        this.fragment = bookingFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // An exact string match, so "00" or " 0" still gets the highlight color.
        if (editable.toString().equals("0")) {
            this.fragment.textPassengerNumber.setTextColor(this.fragment.requireContext().getColor(R.color.text_normal));
        } else {
            // When the app type string equals "173" this uses text_btn; any other value uses
            // Light_Red.
            this.fragment.textPassengerNumber.setTextColor(this.fragment.requireContext().getColor("173".equals(this.fragment.app.getString(R.string.appTypeNew)) ? R.color.text_btn : R.color.Light_Red));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
