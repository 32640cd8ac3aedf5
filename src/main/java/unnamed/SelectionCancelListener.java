/*
 * On cancellation, tells the selection manager's scroll callback that scrolling both started and
 * ended with the cancelled marker; nothing happens when the manager is null.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

public final class SelectionCancelListener implements CancellationSignal.OnCancelListener {
    public final TextFieldSelectionManager manager;

    public SelectionCancelListener(TextFieldSelectionManager textFieldSelectionManager) {
        this.manager = textFieldSelectionManager;
    }

    @Override
    public final void onCancel() {
        TextFieldSelectionManager textFieldSelectionManager = this.manager;
        if (textFieldSelectionManager != null) {
            ScrollCallback scrollCallback = textFieldSelectionManager.d_3;
            if (scrollCallback != null) {
                scrollCallback.onScrollStart(ScrollConstants.CANCELLED);
            }
            // The callback is read again after the start call, so if that call cleared it the end
            // call is skipped.
            ScrollCallback scrollCallback2 = textFieldSelectionManager.d_3;
            if (scrollCallback2 != null) {
                scrollCallback2.onScrollEnd(ScrollConstants.CANCELLED);
            }
        }
    }
}
