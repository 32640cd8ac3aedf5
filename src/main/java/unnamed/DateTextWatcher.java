/*
 * A TextWatcher that recolours a booking form's date view after every edit. Either constructor
 * stores the owning fragment and that form's date view. afterTextChanged picks one of three colour
 * resources from whether the text is empty and from the app-type string.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.energyworldlmited.save.R;

/**
 * Colours a booking form's pickup date by its text: a set date is the normal text colour, an empty
 * one is the highlight (the button text colour for app type "173", light red otherwise).
 */
public final class DateTextWatcher implements TextWatcher {
    /**
     * Stored as the common base type so both constructors can share one field. It is used only for
     * isAdded and for its context.
     */
    public final BaseTaxiFragment fragment;
    public final TextView dateView;

    public DateTextWatcher(BookingFragment fragment) {
        this.fragment = fragment;
        // The view is captured when the watcher is built, so the fragment's date view must already
        // exist by then.
        this.dateView = fragment.textDate;
    }

    public DateTextWatcher(BookingTourReserveFragment fragment) {
        this.fragment = fragment;
        this.dateView = fragment.dateText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A detached fragment has no context, and requireContext would throw, so edits are ignored
        // until the fragment is attached.
        if (!fragment.isAdded()) {
            return;
        }
        // Example: with the text cleared and appTypeNew equal to "173", the colour is text_btn.
        // With any other app type it is Light_Red. Any non-empty text gives text_normal.
        int color = editable.length() > 0 ? R.color.text_normal
                : "173".equals(fragment.requireContext().getString(R.string.appTypeNew)) ? R.color.text_btn : R.color.Light_Red;
        dateView.setTextColor(fragment.requireContext().getColor(color));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
