/*
 * Dialog key listener that consumes search-key events whose repeat count is 0 by returning true;
 * every other key returns false and gets the dialog's default handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SearchKeyConsumer implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consumeSearch = false;
        if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
            consumeSearch = true;
        }
        return consumeSearch;
    }
}
