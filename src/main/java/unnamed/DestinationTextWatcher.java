package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.energyworldlmited.save.R;

/**
 * Colours the destination field of the signing form by its text, as OriginTextWatcher does for the
 * start field: filled in is the normal text colour, empty is the highlight that asks for it.
 */
public final class DestinationTextWatcher implements TextWatcher {
    public final SigningEditFragment fragment;

    public DestinationTextWatcher(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!fragment.isAdded()) {
            return;
        }
        int color = editable.length() > 0 ? R.color.text_normal
                : "173".equals(fragment.app.getString(R.string.appTypeNew)) ? R.color.text_btn : R.color.Light_Red;
        fragment.btnDestination.setTextColor(fragment.requireContext().getColor(color));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
