package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Delete in an empty code field goes back to the previous field and clears it.
 */
public class PreviousFieldKeyListener implements View.OnKeyListener {
    private final EditText field;
    private final EditText previous;

    public PreviousFieldKeyListener(EditText field, EditText previous) {
        this.field = field;
        this.previous = previous;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down of Delete counts, so one press moves back just one field.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && field.getText().length() == 0) {
            previous.requestFocus();
            // The previous field is cleared too, so Delete in an empty field erases the last
            // entered digit.
            previous.setText("");
            return true;
        }
        return false;
    }
}
