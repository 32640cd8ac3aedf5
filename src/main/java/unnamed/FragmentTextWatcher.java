package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches a text field of the travel help form; for the advice field (mode 2) the complete button
 * is enabled only while the advice is not empty.
 */
public final class FragmentTextWatcher implements TextWatcher {
    /**
     * The fragment whose complete state is updated. Only mode 2 uses it.
     */
    public final TravelHelpFragment fragment;
    public final int mode;

    public FragmentTextWatcher(TravelHelpFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only mode 2 reacts; other modes change nothing. The flag passed is true when the field
        // is empty.
        if (mode == 2) {
            fragment.updateCompleteState(editable.length() == 0);
        }
    }
}
