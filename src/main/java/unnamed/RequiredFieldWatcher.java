/*
 * A TextWatcher that recolours one required address field after each edit. It looks up the
 * app-type string through host.app and the colour through the host's context.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.energyworldlmited.save.R;

/**
 * Colours a required address field of a form by its text: filled in is the normal text colour, empty
 * is the highlight (the button text colour for app type "173", light red otherwise) that asks for it.
 */
public class RequiredFieldWatcher implements TextWatcher {
    private final BaseTaxiFragment host;
    private final TextView field;

    public RequiredFieldWatcher(BaseTaxiFragment host, TextView field) {
        this.host = host;
        this.field = field;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Edits made while the fragment is detached are ignored, because requireContext would
        // throw without a context.
        if (!host.isAdded()) {
            return;
        }
        // Example: the field is cleared while appTypeNew is "173", so the colour is text_btn. With
        // another app type it is Light_Red. Any text gives text_normal.
        int color = editable.length() > 0 ? R.color.text_normal
                : "173".equals(host.app.getString(R.string.appTypeNew)) ? R.color.text_btn : R.color.Light_Red;
        field.setTextColor(host.requireContext().getColor(color));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
