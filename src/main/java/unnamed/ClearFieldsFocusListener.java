package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * Focusing this code field clears it and every field of the other code.
 */
public class ClearFieldsFocusListener implements View.OnFocusChangeListener {
    private final EditText[] fields;

    public ClearFieldsFocusListener(EditText... fields) {
        this.fields = fields;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus clears. Losing focus keeps the text, and with no fields passed
        // nothing happens.
        if (hasFocus) {
            for (EditText field : fields) {
                field.setText("");
            }
        }
    }
}
