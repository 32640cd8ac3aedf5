package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the nickname on one line: line breaks typed or pasted into it are removed.
 */
public final class NameTextWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Walks backwards so each deletion never shifts characters still to check; "a\r\nb"
        // becomes "ab".
        for (int i = editable.length() - 1; i >= 0; i--) {
            char c = editable.charAt(i);
            if (c == '\n' || c == '\r') {
                editable.delete(i, i + 1);
            }
        }
    }
}
