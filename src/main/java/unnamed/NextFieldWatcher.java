package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Moves focus on to the next code field once a digit is entered. The last field of a code (no next
 * field) keeps only its first digit.
 */
public class NextFieldWatcher implements TextWatcher {
    private final EditText field;
    private final EditText next;

    public NextFieldWatcher(EditText field, EditText next) {
        this.field = field;
        this.next = next;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // On the last field, setText re-enters this method with one character, where it stops.
        if (next == null) {
            if (s.length() > 1) {
                field.setText(s.subSequence(0, 1));
                // Puts the cursor after the kept digit, since setText would leave it at the start.
                field.setSelection(1);
            }
        } else if (s.length() == 1) {
            next.requestFocus();
        } else if (s.length() > 1) {
            // A pasted or fast-typed run keeps its first digit here and passes the rest on.
            field.setText(s.subSequence(0, 1));
            // The setText above re-enters with one digit and moves focus on; the next field's
            // watcher splits the rest, so pasting "123456" fills one digit per field.
            next.setText(s.subSequence(1, s.length()));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
