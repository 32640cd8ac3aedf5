/*
 * Click handler that empties the host search bar's text in place and then shows suggestions; it
 * does nothing when the bar has no edit text.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public final class ClearTextClickListener implements View.OnClickListener {
    public final SearchBar host;

    public ClearTextClickListener(final SearchBar host) {
        this.host = host;
    }

    @Override
    public void onClick(final View v) {
        if (host.editText == null) return;

        // Clear text
        final Editable text = host.editText.getText();
        if (text != null) {
            // Clearing the Editable keeps the same text object.
            text.clear();
        }

        host.showSuggestions();
    }
}
