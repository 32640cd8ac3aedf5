/*
 * Keeps edited text on one line by cutting it at the first line break. For example, "ab", a
 * newline, then "cd" leaves just "ab".
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class SingleLineTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
        int index;
        boolean mlLine = false;
        for (index = 0; index < editable.length(); index++) {
            char c = editable.charAt(index);
            if (c == '\n' || c == '\r') {
                mlLine = true;
                break;
            }
        }
        if (mlLine) {
            // Deleting from the editable triggers afterTextChanged again; that second pass finds
            // no break and stops.
            editable.delete(index, editable.length());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
