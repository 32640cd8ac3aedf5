/*
 * After every edit, filters the flight-number adapter by the typed text and then shows the
 * not-found text whenever the filtered list is empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obtetec.gettaxi.booking.SelectFlightNumber;

/**
 * Filters the flight number screen's list by the typed text (kind 1 there) and shows "not found"
 * when nothing matches.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SelectFlightNumber activity;
    public final int kind;

    public SearchTextWatcher(SelectFlightNumber activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Typing before the adapter has been created does nothing, and the not-found text keeps
        // its current visibility.
        if (activity.adapter == null) {
            return;
        }
        activity.adapter.filter(editable.toString());
        // The count is read after filtering. Zero matches show the text, and one or more hide it.
        activity.notFoundText.setVisibility(activity.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
