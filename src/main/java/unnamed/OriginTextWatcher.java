package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.energyworldlmited.save.R;

/**
 * Colours the start field of the booking or signing form by its text: filled in is the normal text
 * colour, empty is the highlight (the button text colour for app type "173", light red otherwise)
 * that asks for it.
 */
public final class OriginTextWatcher implements TextWatcher {
    public final BookingFragment fragment;
    public final SigningEditFragment signingFragment;

    public OriginTextWatcher(BookingFragment bookingFragment) {
        this.fragment = bookingFragment;
        this.signingFragment = null;
    }

    public OriginTextWatcher(SigningEditFragment signingFragment) {
        this.fragment = null;
        this.signingFragment = signingFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        BaseTaxiFragment host = fragment != null ? fragment : signingFragment;
        if (!host.isAdded()) {
            return;
        }
        int color = editable.length() > 0 ? R.color.text_normal
                : "173".equals(host.app.getString(R.string.appTypeNew)) ? R.color.text_btn : R.color.Light_Red;
        TextView field = fragment != null ? fragment.editOrigin : signingFragment.btnOrigin;
        field.setTextColor(host.requireContext().getColor(color));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
