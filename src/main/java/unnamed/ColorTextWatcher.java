/*
 * Recolors the baggage count after each edit: text that is exactly "0" gets the normal text color,
 * and anything else gets a highlight color chosen by app type.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.energyworldlmited.save.R;

public final class ColorTextWatcher implements TextWatcher {
    public final BookingFragment fragment;

    public ColorTextWatcher(BookingFragment bookingFragment) {
        this.fragment = bookingFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if(editable.toString().equals("0")) {
            this.fragment.textBaggageNumber.setTextColor(this.fragment.requireContext().getColor(R.color.text_normal));
            return;
        }
        // For example "1" or "10": the color is text_btn when the appTypeNew string is "173", else
        // Light_Red.
        this.fragment.textBaggageNumber.setTextColor(this.fragment.requireContext().getColor(("173".equals(this.fragment.app.getString(R.string.appTypeNew)) ? R.color.text_btn : R.color.Light_Red)));

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
