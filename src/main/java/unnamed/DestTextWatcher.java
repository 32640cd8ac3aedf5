package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.energyworldlmited.save.R;

/**
 * Colours the destination field by its text: filled in is the normal text colour, empty is the highlight
 * (the button text colour for app type "173", light red otherwise) that asks for it.
 */
public final class DestTextWatcher implements TextWatcher {
    public final BookingFragment fragment;

    public DestTextWatcher(BookingFragment bookingFragment) {
        this.fragment = bookingFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!fragment.isAdded()) {
            return;
        }
        int color = editable.length() > 0 ? R.color.text_normal
                : "173".equals(fragment.app.getString(R.string.appTypeNew)) ? R.color.text_btn : R.color.Light_Red;
        fragment.editDestination.setTextColor(fragment.requireContext().getColor(color));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
